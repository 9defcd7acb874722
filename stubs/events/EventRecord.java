// Stand-in for datatransport's dropped-event record: count events of one log source dropped for one reason.
package events;

import metrics.EventReason;

public final class EventRecord {
    public final long count;
    public final String logSource;
    public final EventReason reason;

    public EventRecord(long count, String logSource, EventReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
