/*
 * Camera states that CameraController stores when its state is set.
 */
package app.camera;

public enum CameraState {
    OPENED,
    CONFIGURED
}
