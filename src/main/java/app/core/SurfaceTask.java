package app.core;

import app.surface.SurfaceOutput;

import androidx.camera.core.impl.Y_2;
import androidx.camera.core.impl.a0_2;

/** Kind 24 tells the listener that the session config needs a surface reset; kind 4 closes the output. */
public class SurfaceTask implements Runnable {
    private final int kind;
    private final Object first;
    private final a0_2 config;

    public SurfaceTask(int kind, Y_2 listener, a0_2 config) {
        this.kind = kind;
        this.first = listener;
        this.config = config;
    }

    public SurfaceTask(SurfaceOutput output, int kind) {
        this.kind = kind;
        this.first = output;
        this.config = null;
    }

    @Override
    public void run() {
        // Any kind but 24 is treated as close, so first must then be a SurfaceOutput.
        if (kind == 24) {
            ((Y_2) first).a(config);
        } else {
            ((SurfaceOutput) first).close();
        }
    }
}
