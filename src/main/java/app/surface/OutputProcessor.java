package app.surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** A surface processor: its outputs, changed only on its executor, and whether it was released. */
public class OutputProcessor {
    /**
     * Atomic so the check on the executor sees a release set from another thread.
     */
    public final AtomicBoolean released = new AtomicBoolean();
    public final List<SurfaceOutput> outputs = new ArrayList<>();
    private final Executor executor;

    public OutputProcessor(Executor executor) {
        this.executor = executor;
    }

    /** Runs task on the executor, or fallback if the processor was released by then. */
    public void submit(Runnable task, Runnable fallback) {
        // released is read when the task runs, not when it is submitted.
        executor.execute(() -> (released.get() ? fallback : task).run());
    }
}
