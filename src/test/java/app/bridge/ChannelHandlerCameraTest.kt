/*
 * Exercises ChannelHandler's camera roles: building a use-case config, value equality with
 * SizeRect and wrapping a capture session. It also covers the success and failure callbacks for a
 * surface processor, an opening session and a session list.
 */
package app.bridge

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.impl.*
import app.camera.*
import app.camera.CameraState.*
import app.capture.SessionCompat
import app.core.*
import app.data.ResultSink
import app.options.TargetOptions.*
import app.surface.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerCameraTest {
    @Test
    fun useCaseConfig() {
        val h = ChannelHandler(1)
        val config = h.d() as N_2
        assertEquals(CameraTarget::class.java, config.d(CLASS_OPTION))
        val name = config.d(NAME_OPTION) as String
        // A default name is the target class name, a hyphen and a 36-character UUID-like suffix.
        // h.g() reuses that same name.
        assertTrue(name, name.matches(Regex("app\\.core\\.CameraTarget-[0-9a-f-]{36}")))
        assertEquals(name, (h.g() as F_2).config.d(NAME_OPTION))
        val named = N_2.l().apply { q(NAME_OPTION, "mine") }
        assertSame(named, ChannelHandler(named).d())
        assertEquals("mine", named.d(NAME_OPTION))
        // A config whose class option is not CameraTarget is rejected at construction.
        assertThrows(IllegalArgumentException::class.java) { ChannelHandler(N_2.l().apply { q(CLASS_OPTION, String::class.java) }) }
    }

    @Test
    fun valueStrings() {
        val h = ChannelHandler(Size(4, 3), Rect(0, 0, 4, 3), 90)
        val same = SizeRect(Size(4, 3), Rect(0, 0, 4, 3), 90)
        assertTrue(h.equals(same))
        // Rotation takes part in equality: 90 and 0 differ even though size and crop match.
        assertFalse(h.equals(SizeRect(Size(4, 3), Rect(0, 0, 4, 3), 0)))
        assertEquals(same.hashCode(), h.hashCode())
        assertEquals(same.toString(), h.toString())
        assertEquals("[Result: <Value: x>]", ChannelHandler("x", 12).toString())
    }

    @Test
    fun sessionCompat() {
        val session = Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl") as CameraCaptureSession
        val h = ChannelHandler(session, Handler(Looper.getMainLooper()))
        assertSame(session, (h.target as SessionCompat).session)
    }

    @Test
    fun processorNodeCallback() {
        val processor = OutputProcessor { it.run() }
        val h = ChannelHandler(CallbackHolder(processor), 5)
        var closed = 0
        val output = SurfaceOutput { closed++ }
        h.onSuccess(output)
        assertEquals(listOf(output), processor.outputs)
        processor.released.set(true)
        // After release, a new output is closed instead of added, so closed becomes 1 and the list
        // keeps one entry.
        h.onSuccess(output)
        assertEquals(listOf(1, 1), listOf(closed, processor.outputs.size))
    }

    @Test
    fun openSessionCallback() {
        val camera = CameraController().apply { state = OPENED }
        val h = ChannelHandler(camera, 25)
        h.onSuccess(null)
        assertEquals(OPENED, camera.state)
        // The success callback moves OPENED to CONFIGURED only once the session holder's status is
        // 2.
        camera.sessionHolder.status = 2
        h.onSuccess(null)
        assertEquals(CONFIGURED, camera.state)

        val surface = D_2()
        val reset = mutableListOf<a0_2>()
        val first = a0_2(listOf(surface), listOf(Y_2 { reset += it }, Y_2 { fail() }))
        camera.tracker.attached += listOf(a0_2(listOf(D_2()), listOf(Y_2 { fail() })), first, a0_2(listOf(surface), listOf(Y_2 { fail() })))
        // Once the main looper runs, only the first attached group holding the failing surface has
        // its first listener called. The group with another surface and the later match are not
        // touched.
        h.onFailure(C_2(surface))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), reset)

        val e = RuntimeException()
        // In the CONFIGURED state a general failure records no error. Once the state is OPENED, it
        // stores code 4 with the exception as cause.
        h.onFailure(e)
        assertNull(camera.error)
        camera.state = OPENED
        h.onFailure(e)
        assertEquals(listOf(OPENED, 4, e), listOf(camera.state, camera.error.code, camera.error.cause))
    }

    @Test
    fun sessionOpenFailure() {
        val sink = ResultSink()
        val (a, b, c) = List(3) { SessionEntry(sink) }
        sink.sessions += listOf(a, b, c)
        sink.closingSessions += b
        // Failing session b releases itself and the sessions before it in the list, but not c, and
        // it empties the closing set.
        ChannelHandler(b, 0).onFailure(Exception())
        assertEquals(listOf(true, true, false), listOf(a, b, c).map { it.released })
        assertTrue(sink.closingSessions.isEmpty())
    }
}
