// Stand-in for datatransport's SQLite event store: the events and the counts of dropped events, in a real SQLite database.
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.transport.Encoding;
import events.EventRecord;

import java.util.StringJoiner;

public class QueryHelper extends SQLiteOpenHelper {
    public static final Encoding defaultEncoding = new Encoding("proto");

    public QueryHelper(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Datatransport's events table has many more columns; here it has only _id.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Ids as an SQL list, e.g. "(1,2)". */
    public static String toIdList(Iterable ids) {
        StringJoiner list = new StringJoiner(",", "(", ")");
        for (Object id : ids) {
            list.add(String.valueOf(id));
        }
        return list.toString();
    }

    /** Adds the record's count to the dropped events of its log source and reason. */
    public void record(EventRecord record) {
        getDatabase().execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)"
                + " ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {record.logSource, record.reason.number, record.count});
    }

    /** Runs function over the cursor, then closes the cursor. */
    public static Object readCursor(Cursor cursor, QueryFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
