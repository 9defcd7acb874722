// Stand-in for datatransport's uploader: holds the event store and the client-metrics store.
package events;

public final class EventStorage {
    public final Object database;
    public final Object metrics;

    public EventStorage(Object database, Object metrics) {
        this.database = database;
        this.metrics = metrics;
    }
}
