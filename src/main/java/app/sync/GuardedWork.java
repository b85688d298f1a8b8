package app.sync;

/** Work run under the store's guard; it gives the number of events it deleted. */
public interface GuardedWork {
    /**
     * Answers the deleted-event count, boxed as Object.
     */
    Object deleteExpiredEvents();
}
