package app.capture;

import android.os.Handler;

/** The handler a camera session's callbacks run on below API 28. */
public class HandlerWrapper {
    /**
     * Its looper's thread is where the session callbacks run.
     */
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
