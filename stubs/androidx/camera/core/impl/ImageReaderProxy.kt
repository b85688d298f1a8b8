// Stand-in for CameraX's ImageReaderProxy: the camera's image source, and the listener told when an image is ready.
package androidx.camera.core.impl

interface ImageReaderProxy {
    fun acquireLatestImage(): AutoCloseable?

    interface OnImageAvailableListener {
        fun onImageAvailable(imageReader: ImageReaderProxy)
    }
}
