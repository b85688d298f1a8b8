package app.core;

import android.graphics.Rect;
import android.util.Size;

/** A resolution, its crop rect and rotation, compared by value. */
public record SizeRect(Size size, Rect rect, int format) {
}
