// Stand-in for CameraX's SessionConfig.ErrorListener: a is told the config's surface needs a reset.
package androidx.camera.core.impl;

public interface Y_2 {
    void a(a0_2 config);
}
