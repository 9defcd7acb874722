// Stand-in for Firebase Messaging's topics subscriber: keeps the device's subscribed topics in-process.
package topics;

import tasks.Task;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class TopicClient {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    /** The topics this device is subscribed to. */
    public final Set<String> topics = new LinkedHashSet<>();
    private final Map<TopicRequest, Task> pending = new LinkedHashMap<>();

    public synchronized Task scheduleOperation(TopicRequest request) {
        Task task = new Task();
        if (TOPIC_NAME.matcher(request.topic).matches()) {
            pending.put(request, task);
        } else {
            task.setException(new IllegalArgumentException("Invalid topic name: " + request.topic
                    + " does not match the allowed format " + TOPIC_NAME.pattern() + "."));
        }
        return task;
    }

    /** Carries out the scheduled operations in order and completes their tasks. */
    public void startSyncIfNeeded() {
        // This stub completes operations in-process without a network call, while Firebase
        // Messaging sends each one to its server, which can fail it.
        Map<TopicRequest, Task> operations;
        synchronized (this) {
            operations = new LinkedHashMap<>(pending);
            pending.clear();
            for (TopicRequest request : operations.keySet()) {
                if (request.operation.equals("S")) {
                    topics.add(request.topic);
                } else {
                    topics.remove(request.topic);
                }
            }
        }
        for (Task task : operations.values()) {
            task.setResult(null);
        }
    }
}
