// Stand-in for datatransport's event-store cursor functions; kind 4 reads the rows of log_event_dropped.
package mapping;

import android.database.Cursor;

import events.EventRecord;
import metrics.EventReason;
import persistence.QueryFunction;
import persistence.QueryHelper;
import records.ClientMetricsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CursorMapper implements QueryFunction {
    public final Map map;
    public final ClientMetricsBuilder builder;
    public final int kind;

    public CursorMapper(QueryHelper helper, Map map, ClientMetricsBuilder builder, int kind) {
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        switch (kind) {
            case 4:
                // Rows are (log_source, reason, events_dropped_count); map groups them per log_source.
                while (cursor.moveToNext()) {
                    String source = cursor.getString(0);
                    EventRecord record = new EventRecord(cursor.getLong(2), source, EventReason.forNumber(cursor.getInt(1)));
                    ((List) map.computeIfAbsent(source, key -> new ArrayList())).add(record);
                }
                for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
                    builder.addSource((String) entry.getKey(), (List) entry.getValue());
                }
                // The built metrics hold only the per-source dropped counts; datatransport's
                // client metrics also carry a time window, storage figures and an app namespace.
                return builder.build();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
