/*
 * Checks that SubscribeCallback, applied to a database, runs its SELECT over log_event_dropped and
 * folds the rows into ClientMetrics grouped by log source, each with a reason and a dropped count,
 * and that it closes its cursor. Three records under sources a and b are written through
 * QueryHelper. The database is then reopened with a cursor factory that keeps the cursor it made,
 * so isClosed can be checked.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import events.EventRecord;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;
import metrics.EventReason;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.QueryHelper;
import records.ClientMetricsBuilder;
import results.ClientMetrics;

@RunWith(RobolectricTestRunner.class)
public class SubscribeCallbackTest {
    @Test
    public void applyGroupsDroppedCountsPerSourceAndReasonAndClosesTheCursor() {
        QueryHelper helper = new QueryHelper(RuntimeEnvironment.getApplication());
        helper.record(new EventRecord(3, "a", EventReason.INVALID_PAYLOD));
        helper.record(new EventRecord(1, "a", EventReason.REASON_UNKNOWN));
        helper.record(new EventRecord(2, "b", EventReason.INVALID_PAYLOD));
        Cursor[] cursor = new Cursor[1];
        SQLiteDatabase db = SQLiteDatabase.openDatabase(helper.getDatabase().getPath(),
                (d, driver, table, query) -> cursor[0] = new SQLiteCursor(driver, table, query), 0);
        ClientMetrics results = (ClientMetrics) new SubscribeCallback(helper,
                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new HashMap(), new ClientMetricsBuilder()).apply(db);
        Set<String> rows = new TreeSet<>();
        results.sources.forEach((source, records) -> records.forEach(r -> rows.add(source + r.logSource + r.reason + r.count)));
        // Each row is flattened into a string held in a TreeSet, so group order does not matter.
        // The source appears twice because it is both the map key and a record field: source a,
        // reason INVALID_PAYLOD and count 3 give "aaINVALID_PAYLOD3".
        assertEquals(Set.of("aaINVALID_PAYLOD3", "aaREASON_UNKNOWN1", "bbINVALID_PAYLOD2"), rows);
        assertTrue(cursor[0].isClosed());
        db.close();
        helper.close();
    }
}
