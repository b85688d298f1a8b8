/*
 * An event store backed by an SQLite file named events.db at schema version 1. The helper is made
 * in the constructor, but the database opens only on the first getDatabase call. onCreate then
 * makes the events table.
 */
package app.storage;

import app.clock.ClockProvider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Keeps events in SQLite, in table events, each with the time it happened. */
public class SqliteEventStore implements EventStore {
    /** maxAgeMs: how long an event is kept. */
    public static class Config {
        public final long maxAgeMs;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }

    public final ClockProvider clock;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public SqliteEventStore(Context context, ClockProvider clock, Config config) {
        this.clock = clock;
        this.config = config;
        helper = new SQLiteOpenHelper(context, "events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * getWritableDatabase may create or open the file during this call. It therefore does disk
     * work and can throw SQLiteException if the file can't be opened.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
