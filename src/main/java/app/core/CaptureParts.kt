package app.core

import androidx.camera.core.impl.ImageReaderProxy
import app.concurrent.PendingResult
import com.google.android.gms.tasks.Task
import support.ErrorMapper
import support.Failures

/** Passes a change listener on to whatever it serves. */
interface ResultConsumer {
    fun forward(listener: ChangeListener)
}

/** Something told of changes, closed when it is done with. */
interface ChangeListener {
    fun close()
}

/** Counts the images its readers have ready and queues those readers for acquiring. */
class PendingImageReader {
    val lock = Any()
    var availableCount = 0
    val queue = ArrayList<ImageReaderProxy>()

    fun enqueue(reader: ImageReaderProxy) {
        // Takes the lock so concurrent enqueues do not corrupt the list.
        synchronized(lock) { queue.add(reader) }
    }
}

/** The capture pipeline node that owns the image listener; a capture error fails its pending request. */
class CaptureNode(val request: PendingResult = PendingResult()) {
    fun sendCaptureError(error: CaptureError) {
        // Only the first outcome sticks; PendingResult ignores later errors.
        request.setException(error)
    }
}

/** The camera log under the name CallbackAdapter uses: warnings go through [Logger]. */
object CameraLog {
    fun log(tag: String, message: String, error: Throwable? = null) = Logger.logFailure(tag, message, error)
}

/** A failed capture; making one notes it in the camera log. */
class CaptureError(message: String, cause: Throwable?) : Exception(message, cause) {
    /**
     * Logging happens in the constructor, so even an error that is never sent gets logged as a
     * warning.
     */
    init {
        CameraLog.log("CaptureNode", message, cause)
    }
}

class FutureHolder(val future: PendingResult)

/** The rotation of a processor's input. */
class RotationState(val rotationDegrees: Int)

object TaskFailures {
    /** The failure of a task that did not succeed, from its exception. */
    fun failureOf(task: Task<Any?>) = Failures.of(ErrorMapper.map(task.exception))
}
