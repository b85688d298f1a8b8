/*
 * Task that, when run, adds a single surface output to a processor's list of outputs. The
 * constructor does not store the kind it is given.
 */
package app.core;

import app.surface.OutputProcessor;
import app.surface.SurfaceOutput;

/** Kind 5 registers the output with the processor. */
public class TaskWrapper implements Runnable {
    private final OutputProcessor processor;
    private final SurfaceOutput output;

    public TaskWrapper(int kind, OutputProcessor processor, SurfaceOutput output) {
        this.processor = processor;
        this.output = output;
    }

    @Override
    public void run() {
        // The list is neither locked nor checked, so running this twice adds the same output
        // twice.
        processor.outputs.add(output);
    }
}
