// Stand-in for datatransport's dropped-event record: count events of one log source dropped for one reason.
package events;

import metrics.EventReason;

public final class EventRecord {
    public final long count;
    public final String key;
    public final EventReason reason;

    public EventRecord(long count, String key, EventReason reason) {
        this.count = count;
        this.key = key;
        this.reason = reason;
    }
}
