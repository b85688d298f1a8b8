// Stand-in for CameraX's UseCaseConfig.Builder: d gives the mutable config, g the built one.
package androidx.camera.core.impl;

public interface h0_2 {
    M_2 d();

    i0_2 g();
}
