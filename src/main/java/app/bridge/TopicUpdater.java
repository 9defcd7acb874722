/*
 * Serves as a task function that queues a topic request on the client passed in from the previous
 * task, and as a listener that prints the outcome of such a request.
 */
package app.bridge;

import tasks.Task;
import tasks.TaskFunction;
import tasks.TaskListener;

import topics.TopicRequest;
import topics.TopicClient;

public final class TopicUpdater implements TaskListener, TaskFunction {
    public final int mode;
    public final String topic;

    public TopicUpdater(String topic, int mode) {
        this.mode = mode;
        this.topic = topic;
    }

    @Override // tasks.TaskFunction
    public final Task then(Object subscriber) {
        TopicClient client = (TopicClient) subscriber;
        // Mode 1 sends a request tagged "S"; every other mode sends "U". Scheduling happens before
        // startSyncIfNeeded, so the request is already queued when a sync starts.
        switch (mode) {
            case 1:
                client.getClass();
                Task task = client.scheduleOperation(new TopicRequest("S", topic));
                client.startSyncIfNeeded();
                return task;
            default:
                client.getClass();
                Task task2 = client.scheduleOperation(new TopicRequest("U", topic));
                client.startSyncIfNeeded();
                return task2;
        }
    }

    @Override // tasks.TaskListener
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            System.out.println("Unsubscribed from topic successfully! === " + topic);
            return;
        }
        Throwable e = task.getException();
        if (e != null) {
            System.out.println("Error unsubscribing from topic: " + e.getMessage());
        }
    }
}
