package app.capture;

import app.compat.CompatWrapper;

import android.hardware.camera2.CameraCaptureSession;

/** The camera session compat on API 28 and later, where the session runs its own callbacks. */
public class SessionCompat extends CompatWrapper {
    public SessionCompat(CameraCaptureSession session, HandlerWrapper handler) {
        // Keeps the same fields as the pre-28 wrapper, handler included.
        super(session, handler);
    }
}
