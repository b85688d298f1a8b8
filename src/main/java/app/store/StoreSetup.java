package app.store;

import app.callback.SimpleCallback;
import app.clock.ClockProvider;

import android.content.Context;

/** What the event store is made from: the app context, a wall clock and a monotonic clock. */
public class StoreSetup {
    public final Context context;
    /**
     * The wall clock, which can jump when the device time is changed.
     */
    public final ClockProvider wallClock;
    /**
     * The monotonic clock, which never goes backwards.
     */
    public final SimpleCallback monotonicClock;

    public StoreSetup(Context context, ClockProvider wallClock, SimpleCallback monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
