package app.future;

import app.concurrent.PendingResult;

/** Turns an input into a future result. */
public interface AsyncTransform {
    /**
     * Answers a PendingResult for input instead of a plain value.
     */
    PendingResult apply(Object input);
}
