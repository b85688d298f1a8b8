package app.data;

import app.camera.SessionEntry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The capture sessions in the order they were made, and those still being created. */
public class ResultSink {
    public final Object lock = new Object();
    public final List<SessionEntry> sessions = new ArrayList<>();
    /**
     * Holds each session at most once, in insertion order.
     */
    public final LinkedHashSet<SessionEntry> closingSessions = new LinkedHashSet<>();

    /**
     * Copies under the lock, so callers can iterate while sessions change.
     */
    public ArrayList<SessionEntry> snapshot() {
        synchronized (lock) {
            return new ArrayList<>(sessions);
        }
    }
}
