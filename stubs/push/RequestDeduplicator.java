// Stand-in for Firebase Messaging's request deduplicator: the pending request task per key.
package push;

import java.util.HashMap;
import java.util.Map;

public final class RequestDeduplicator {
    public final Map<String, Object> requests = new HashMap<>();
}
