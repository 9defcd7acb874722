// Stand-in for Firebase Messaging's request deduplicator: one pending request task per key.
package push;

import tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class TopicRegistry {
    public final Map<String, Task> requests = new HashMap<>();
}
