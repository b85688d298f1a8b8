// Stand-in for CameraX's MutableConfig: a config whose options can be changed.
package androidx.camera.core.impl;

public interface M_2 {
}
