/*
 * Static helpers that write a tagged message to the Android log, either as a warning with its
 * throwable or as an error.
 */
package app.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void logFailure(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
