/*
 * Holds one outcome behind a latch with a count of one. set, setException and cancel all go
 * through complete, and only the first call to complete records its value, failure or cancelled
 * flag. isDone and both get methods read the latch. outcome then turns the record into the value
 * or the matching exception. Listeners added before completion are queued and are run by the
 * thread that completes the result. Listeners added afterwards run at once through their executor.
 */
package app.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed once, with a value, a failure or by cancellation; the listeners
 * added to it run when that happens. Its completer sets it.
 */
public class PendingResult implements Future<Object> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    public void addListener(Runnable listener, Executor executor) {
        // The check and the add share the lock with complete. Without it, a listener could be
        // queued after complete had copied the list and would never run.
        synchronized (this) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        // The result is already done, so the listener is handed to its executor right away,
        // outside the lock.
        executor.execute(listener);
    }

    private boolean complete(Object value, Throwable failure, boolean cancelled) {
        List<Runnable> waiting;
        synchronized (this) {
            // Every completion after the first returns false and changes nothing. For example,
            // cancel after set returns false and get still returns the value.
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // The latch is counted down under the lock, before the list is copied. Any addListener
            // that then sees isDone runs its listener directly instead of queuing it.
            done.countDown();
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Runs after the lock is released, on the completing thread. Each queued runnable passes
        // its listener to that listener's executor.
        for (Runnable listener : waiting) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return outcome();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // await returns false when the time runs out, and that case becomes TimeoutException.
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        // Cancellation is checked first. cancel completes with a null failure, so a cancelled
        // result never reaches the failure branch.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
