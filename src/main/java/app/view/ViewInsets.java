package app.view;

import android.view.View;
import android.view.WindowInsets;

/**
 * Static helpers over a view's window insets.
 */
public class ViewInsets {
    /** The insets of the view's window, or null while the view is not attached. */
    public static InsetsCompat getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new InsetsCompat(insets);
    }
}
