// Stand-in for a CameraX use-case config (like ImageAnalysisConfig): the use case's options.
package androidx.camera.core.impl;

public class F_2 implements i0_2 {
    public final P_2 config;

    public F_2(P_2 config) {
        this.config = config;
    }
}
