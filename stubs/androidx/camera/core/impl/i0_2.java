// Stand-in for CameraX's UseCaseConfig: the built config of a use case.
package androidx.camera.core.impl;

public interface i0_2 {
}
