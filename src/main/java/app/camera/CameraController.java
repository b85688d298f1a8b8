package app.camera;

import app.core.ErrorInfo;

import android.util.Log;

import androidx.camera.core.impl.a0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** One camera: its state, the error that came with it, and the session configs attached to it. */
public class CameraController {
    public static class Tracker {
        public final List<a0_2> attached = new ArrayList<>();

        /**
         * Returns a copy, so callers may iterate it while configs are attached.
         */
        public Collection<a0_2> sessionConfigs() {
            return new ArrayList<>(attached);
        }
    }

    public static class Info {
        public String cameraId;
    }

    /** status is the camera operating mode; 2 is concurrent. */
    public static class Mode {
        public int status;
    }

    public final Tracker tracker = new Tracker();
    public final Info info = new Info();
    public final Mode sessionHolder = new Mode();
    public CameraState state;
    public ErrorInfo error;

    public void setState(CameraState state) {
        // Clears any earlier error along with the new state.
        setStateWithError(state, null, false);
    }

    public void setStateWithError(CameraState state, ErrorInfo error, boolean notifyImmediately) {
        this.state = state;
        this.error = error;
    }

    public void debugLog(String message, Throwable throwable) {
        // Messages read "{id} message"; a null id prints as {null}.
        Log.d("Camera2CameraImpl", "{" + info.cameraId + "} " + message, throwable);
    }
}
