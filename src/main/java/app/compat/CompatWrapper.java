package app.compat;

import app.capture.HandlerWrapper;
import app.plugin.PluginDelegate;

import android.hardware.camera2.CameraCaptureSession;

/**
 * Two roles: the camera session compat below API 28 (session and handler), and the text-input
 * channel, whose delegate carries out its calls.
 */
public class CompatWrapper {
    public CameraCaptureSession session;
    public HandlerWrapper handler;
    /**
     * Each constructor sets only its own role's fields and leaves the others null, so know the
     * role before use.
     */
    public PluginDelegate delegate;

    public CompatWrapper(CameraCaptureSession session, HandlerWrapper handler) {
        this.session = session;
        this.handler = handler;
    }

    public CompatWrapper(PluginDelegate delegate) {
        this.delegate = delegate;
    }
}
