/*
 * Helpers that build already-finished futures and chain one future's outcome into another.
 * propagate listens on input and copies its value, failure or cancellation into output. An
 * ExecutionException is unwrapped, so output fails with the original cause.
 */
package app.future;

import app.concurrent.PendingResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static PendingResult immediate(Object value) {
        PendingResult future = new PendingResult();
        future.set(value);
        return future;
    }

    /**
     * Completes output as input completes, on the executor. With propagateCancellation, cancelling
     * output also cancels input.
     */
    public static void propagate(boolean propagateCancellation, PendingResult input, PendingResult output, Executor executor) {
        input.addListener(() -> {
            if (input.isCancelled()) {
                output.cancel(false);
                return;
            }
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (InterruptedException e) {
                output.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            // This listener runs inline on whichever thread completes output, so a cancel reaches
            // input without waiting on an executor.
            output.addListener(() -> {
                if (output.isCancelled()) {
                    input.cancel(false);
                }
            }, Runnable::run);
        }
    }
}
