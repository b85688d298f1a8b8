/*
 * Drives CallbackAdapter's camera-side paths: image availability for a pending reader and a
 * capture node, future plumbing between completers, and rotation applied to several outputs.
 * Images come from a minimal ImageReaderProxy whose acquire behaviour each case supplies. Outcomes
 * are checked on the targets' fields, the futures' state and the CaptureNode log.
 */
package app.core

import androidx.camera.core.impl.ImageReaderProxy
import app.concurrent.PendingResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ExecutionException
import processing.DeferredSurface
import processing.OutputSpec
import processing.OutputSurface
import processing.RotatableOutput
import support.Container

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterCameraTest {
    /**
     * Each call to acquireLatestImage runs the given lambda, so a case can return an image, return
     * null or throw.
     */
    private fun reader(acquire: () -> AutoCloseable?) = object : ImageReaderProxy {
        override fun acquireLatestImage() = acquire()
    }

    @Test fun imageAvailable() {
        val pending = PendingImageReader()
        val proxy = reader { null }
        // Kind 1 only counts the callback and queues the reader; it does not acquire an image.
        CallbackAdapter(pending, 1).onImageAvailable(proxy)
        assertEquals(1, pending.availableCount)
        assertEquals(listOf(proxy), pending.queue)

        var closed = false
        val image = AutoCloseable { closed = true }
        val capture = CaptureNode()
        val node = CallbackAdapter(capture, 0)
        // An image acquired while the capture node has no use for it is closed right away and
        // logged as discarded, and the request stays pending.
        node.onImageAvailable(reader { image })
        assertTrue(closed)
        assertFalse(capture.request.isDone)
        node.onImageAvailable(reader { null })
        // A null image completes the request and also logs an acquire failure, but without a
        // throwable.
        assertTrue(capture.request.isDone)
        val failing = CaptureNode()
        val error = IllegalStateException("closed")
        CallbackAdapter(failing, 0).onImageAvailable(reader { throw error })
        // The acquire error fails the request, and get() reports it two levels down, under
        // ExecutionException and one more wrapper.
        assertSame(error, assertThrows(ExecutionException::class.java) { failing.request.get() }.cause!!.cause)
        val logs = ShadowLog.getLogsForTag("CaptureNode")
        // The first entry comes from the discarded image, the second from the null image and the
        // third from the thrown error; only the last carries a throwable.
        assertEquals(listOf("Discarding ImageProxy which was inadvertently acquired: $image",
            "Failed to acquire latest image", "Failed to acquire latest image"), logs.map { it.msg })
        assertEquals(listOf(null, null, error), logs.map { it.throwable })
    }

    @Test fun futurePlumbing() {
        val future = PendingResult()
        // Kind 5 returns the holder's future itself, not a new one.
        assertSame(future, CallbackAdapter(FutureHolder(future), 5).apply("input"))
        val target = Any()
        assertSame(target, CallbackAdapter(target, 6).getSource(object : Container {}))
        val listener = object : ChangeListener { override fun close() {} }
        var forwarded: ChangeListener? = null
        CallbackAdapter(object : ResultConsumer {
            override fun forward(listener: ChangeListener) { forwarded = listener }
        }, 7).forward(listener)
        assertSame(listener, forwarded)

        val completer = PendingResult()
        // Kind 3 links the source future to the completer and returns a label that names the
        // source future.
        assertEquals("nonCancellationPropagating[$future]", CallbackAdapter(future, 3).onFutureSet(completer))
        future.set("done")
        // Setting the source completes the completer with the same value.
        assertEquals("done", completer.get())
        val other = PendingResult()
        val cancelled = PendingResult()
        CallbackAdapter(other, 3).onFutureSet(cancelled)
        cancelled.cancel(false)
        // Cancelling the completer does not cancel the source future.
        assertFalse(other.isCancelled)

        val surface = DeferredSurface()
        // Kind 4 hands the completer to the deferred surface and returns a label that contains the
        // surface's hash code.
        assertEquals("SettableFuture hashCode: ${surface.hashCode()}", CallbackAdapter(surface, 4).onFutureSet(completer))
        assertSame(completer, surface.completer)
        val output = OutputSurface()
        // Kind 2 stores the completer as the output's close completer.
        assertEquals("SurfaceOutputImpl close future complete", CallbackAdapter(output, 2).onFutureSet(completer))
        assertSame(completer, output.closeCompleter)
    }

    @Test fun applyRotation() {
        val got = ArrayList<List<Int>>()
        // Records each rotation call as a pair, so the check can see both outputs and the target
        // rotation passed to each.
        val out = object : RotatableOutput {
            override fun setRotation(rotationDegrees: Int, targetRotation: Int) { got.add(listOf(rotationDegrees, targetRotation)) }
        }
        // 180 - 90 = 90, negated when mirrored; 180 - 270 = -90: both 270 within 0..359
        CallbackAdapter(mapOf(OutputSpec(90, true) to out, OutputSpec(270, false) to out), 8).applyRotation(RotationState(180))
        assertEquals(listOf(listOf(270, -1), listOf(270, -1)), got)
    }
}
