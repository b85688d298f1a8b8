package app.view;

import android.view.WindowInsets;

/** A view's window insets; impl answers which inset types are visible. */
public class InsetsCompat {
    /**
     * The platform insets, kept as given.
     */
    public final WindowInsets impl;

    public InsetsCompat(WindowInsets impl) {
        this.impl = impl;
    }
}
