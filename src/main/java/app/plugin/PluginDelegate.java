package app.plugin;

import app.target.TargetState;
import app.text.EditingState;
import app.text.InputConfiguration;

import android.graphics.Rect;

import io.flutter.plugin.editing.j_2;
import io.flutter.plugin.editing.k_2;

/**
 * Two roles: it holds the application Context as owner for the event store, and it carries out
 * the text-input calls on its owner, the text-input plugin.
 */
public class PluginDelegate {
    public final Object owner;

    public PluginDelegate(Object owner) {
        this.owner = owner;
    }

    public void setClient(int client, InputConfiguration configuration) {
        // The owner must be the text-input plugin here; any other owner makes this cast throw.
        k_2 plugin = (k_2) owner;
        plugin.e = new TargetState(j_2.FRAMEWORK_CLIENT, client);
        plugin.f = configuration;
        // Target and configuration are both set before d is called with the configuration.
        plugin.d(configuration);
    }

    public void setPlatformViewClient(int viewId, boolean usesVirtualDisplay) {
        // The view id is tagged by display kind so the two platform-view cases stay apart.
        j_2 type = usesVirtualDisplay ? j_2.VIRTUAL_DISPLAY_PLATFORM_VIEW : j_2.PHYSICAL_DISPLAY_PLATFORM_VIEW;
        ((k_2) owner).e = new TargetState(type, viewId);
    }

    public void setEditingState(EditingState state) {
        ((k_2) owner).h.state = state;
    }

    /**
     * Keeps, in pixels, the screen box of the editable's width x height rectangle under the
     * column-major 4x4 transform.
     */
    public void setEditableSizeAndTransform(double width, double height, double[] transform) {
        k_2 plugin = (k_2) owner;
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        // Corner bits: 0 is (0,0), 1 is (width,0), 2 is (0,height), 3 is (width,height).
        for (int corner = 0; corner < 4; corner++) {
            double x = (corner & 1) * width;
            double y = (corner >> 1) * height;
            // Perspective divide by the homogeneous coordinate; the identity transform gives w 1.
            double w = transform[3] * x + transform[7] * y + transform[15];
            double screenX = (transform[0] * x + transform[4] * y + transform[12]) / w;
            double screenY = (transform[1] * x + transform[5] * y + transform[13]) / w;
            minX = Math.min(minX, screenX);
            maxX = Math.max(maxX, screenX);
            minY = Math.min(minY, screenY);
            maxY = Math.max(maxY, screenY);
        }
        // Scales logical to physical pixels; e.g. width 100, identity transform, density 2 gives
        // right edge 200.
        float density = plugin.a.getResources().getDisplayMetrics().density;
        // Max edges are rounded up with ceil; min edges are truncated toward zero by the cast.
        plugin.m = new Rect((int) (minX * density), (int) (minY * density),
                (int) Math.ceil(maxX * density), (int) Math.ceil(maxY * density));
    }
}
