package geometry

import android.graphics.RectF

object Transforms {
    /** The unit square, (0, 0) to (1, 1). */
    val unitRect = RectF(0f, 0f, 1f, 1f)
}
