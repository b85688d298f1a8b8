package app.core

import android.view.Surface

/** Gets the view model kept in the store under a key, making it with the factory the first time. */
class ModelProvider(private val store: androidx.lifecycle.Y_2?, private val factory: (Class<*>) -> Any) {
    fun get(modelClass: Class<*>, key: String): Any? {
        // Fails with NullPointerException when no store was given.
        val models = store!!.a
        val old = models[key]
        // A model of another class under the same key is replaced, not returned.
        if (modelClass.isInstance(old)) return old
        return factory(modelClass).also { models[key] = it }
    }
}

/** A surface request was cancelled before the surface was used. */
class RequestCancelledException(message: String?) : RuntimeException(message)

/** What became of a surface: 0 used, 1 request cancelled. */
class SurfaceResult(val resultCode: Int, val surface: Surface)

/** A fixed value a completer is set to. */
interface CompletionValue

/** An image reader guarded by [lock]: [outstandingImages] images are out, [imageReader] gives the most it can hold. */
class ImageReaderHolder(val imageReader: Reader) {
    val lock = Any()
    var outstandingImages = 0

    fun interface Reader {
        fun getMaxImages(): Int
    }
}
