/*
 * Tests UnsubscribeHandler, whose work depends on its target, an int kind and one argument. With
 * an EventStorage, kind 2 deletes events by id and kind 3 adds per-source counts to the
 * dropped-event log. With a RequestDeduplicator, then removes a request key; with an
 * IntentHandler, onComplete finishes an intent. The storage cases use a SQLite database from
 * QueryHelper under Robolectric.
 */
package subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import events.EventStorage;
import java.util.List;
import java.util.Map;
import java.util.Set;
import metrics.EventReason;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.QueryHelper;
import push.IntentHandler;
import push.RequestDeduplicator;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class UnsubscribeHandlerTest {
    /**
     * One QueryHelper is passed as both of EventStorage's arguments, and the assertions query its
     * database directly.
     */
    private final QueryHelper helper = new QueryHelper(RuntimeEnvironment.getApplication());
    private final EventStorage storage = new EventStorage(helper, helper);

    @After
    public void close() {
        // JUnit builds a new helper for each test, so each one is closed after its test.
        helper.close();
    }

    @Test
    public void execute2OfKind2DeletesTheListedEventsOnly() {
        SQLiteDatabase db = helper.getDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO events (_id) VALUES (?)", new Object[] {id});
        }
        // Ids 1 and 2 are deleted and 3 is left, so group_concat gives "3".
        new UnsubscribeHandler(storage, 2, List.of(1L, 2L)).execute();
        assertEquals("3", DatabaseUtils.stringForQuery(db, "SELECT group_concat(_id) FROM events", null));
        // No ids, no statement: a storage without a database is never asked for one.
        assertNull(new UnsubscribeHandler(new EventStorage(null, null), 2, List.of()).execute());
    }

    @Test
    public void execute2OfAnotherKindRecordsDroppedEventsThatAddUp() {
        UnsubscribeHandler handler = new UnsubscribeHandler(storage, 3, Map.of("source-a", 3));
        handler.execute();
        handler.execute();
        // Each of the two runs records 3 for source-a with the reason's number as a string, and
        // the stored count comes out 3 + 3 = 6.
        assertEquals(6, DatabaseUtils.longForQuery(helper.getDatabase(),
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'source-a' AND reason = ?",
                new String[] {"" + EventReason.INVALID_PAYLOD.number}));
    }

    @Test
    public void thenRemovesThePendingRequestOfItsKey() {
        RequestDeduplicator registry = new RequestDeduplicator();
        registry.requests.put("k", "request");
        registry.requests.put("other", "request");
        Task task = new Task();
        // then returns the task it was given, after removing only the key k.
        assertSame(task, new UnsubscribeHandler(registry, 0, "k").then(task));
        assertEquals(Set.of("other"), registry.requests.keySet());
    }

    @Test
    public void onCompleteOfAnotherKindFinishesTheIntent() {
        IntentHandler handler = new IntentHandler();
        Intent intent = new Intent("push");
        handler.running.add(intent);
        new UnsubscribeHandler(handler, 3, intent).onComplete(new Task());
        assertTrue(handler.running.isEmpty());
    }
}
