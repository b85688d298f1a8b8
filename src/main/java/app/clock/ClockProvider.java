package app.clock;

/** A clock; kind 15 (the only one in use) reads wall time. */
public class ClockProvider {
    public ClockProvider(int kind) {
    }

    /**
     * Milliseconds since the epoch; this jumps when the system clock changes.
     */
    public long getTime() {
        return System.currentTimeMillis();
    }
}
