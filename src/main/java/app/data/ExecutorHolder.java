/*
 * Supplies an executor that queues each task for the main thread.
 */
package app.data;

import app.executor.TaskExecutor;

import android.os.Handler;
import android.os.Looper;

public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    /** Runs tasks on the main thread. */
    public static TaskExecutor getExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call builds a new Handler. Tasks are posted to the main looper's queue, never run
        // inline, even when the caller is already on the main thread.
        return handler::post;
    }
}
