/*
 * Exercises ChannelHandler, whose constructor arguments pick the behaviour it delegates to: a
 * scope stack check, menu hover scheduling, expired event deletion, intent sender results for
 * fragments, image decoding, a mapping future and custom-token sign-in. Each test wraps one target
 * object, drives a single call path, and then inspects the target's state, the main looper's
 * schedule or the Robolectric log. The tests share no state, so they can run in any order.
 */
package app.bridge

import android.content.ContentValues
import android.content.Intent
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.auth.TokenResult
import app.clock.ClockProvider
import app.func.Mapping
import app.host.*
import app.menu.*
import app.plugin.PluginDelegate
import app.registry.AppInstance
import app.result.ResultData
import app.session.AuthSession
import app.storage.SqliteEventStore
import app.store.StoreSetup
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChannelHandlerHostTest {
    @Test
    fun scopeStack() {
        val h = ChannelHandler(9)
        // An empty stack peeks as scope 0, and checkDataCompleted then passes without throwing.
        assertEquals(0L, h.peekScope())
        h.checkDataCompleted()
        // The handler's target is the scope stack itself, so the test pushes scopes directly
        // instead of going through the handler's own push path.
        @Suppress("UNCHECKED_CAST") val stack = h.target as java.util.ArrayDeque<Long>
        stack.push(5L)
        // A non-negative top such as 5 satisfies checkScope(7) even though the values differ.
        h.checkScope(7)
        for (top in listOf(-1L, -2L)) {
            stack.push(top)
            // A negative top passes only for an exact match, so -1 and -2 each accept themselves
            // but reject 7 with a message that names the value found.
            h.checkScope(top)
            assertEquals("expected non-string scope or scope 7 but found $top", assertThrows(IOException::class.java) { h.checkScope(7) }.message)
            stack.pop()
        }
        // After the loop pops each negative top, scope 5 is still on the stack, so the completion
        // check reports a stack size of 1 and scope 5.
        assertEquals("data item not completed, stackSize: 1 scope: 5", assertThrows(IOException::class.java) { h.checkDataCompleted() }.message)
    }

    @Test
    fun menuHover() {
        val popup = MenuPopup(Handler(Looper.getMainLooper()))
        val (a, b, c) = List(3) { MenuModel() }
        val sub = MenuModel()
        // Three menus are shown at the start, and the hover should replace everything after a with
        // the submenu.
        popup.shownMenus += listOf(a, b, c).map { MenuEntry(it) }
        val h = ChannelHandler(popup, 0)
        val looper = shadowOf(Looper.getMainLooper())
        // The hover is posted as a message whose token is the parent menu a, which lets
        // cancelPending remove it later.
        h.scheduleNext(a, MenuItemModel(sub))
        assertTrue(popup.handler.hasMessages(0, a))
        // The task is due 200 ms after the current uptime.
        assertEquals(SystemClock.uptimeMillis() + 200, looper.nextScheduledTaskTime.toMillis())
        looper.idleFor(Duration.ofMillis(200))
        // Once 200 ms pass, b and c are dropped and sub is shown after a, leaving two menus.
        assertEquals(listOf(a, sub), popup.shownMenus.map { it.menu })
        // The hovered menu is not among the shown menus, so nothing is posted and the looper has
        // no task due.
        h.scheduleNext(MenuModel(), MenuItemModel(sub))
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        h.scheduleNext(a, MenuItemModel(null))
        // Whatever the null-submenu hover posted for a is removed by cancelPending(a, null), so no
        // task remains.
        h.cancelPending(a, null)
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
    }

    @Test
    fun eventStore() {
        val context = RuntimeEnvironment.getApplication()
        // Wrapping a PluginDelegate, get() returns a StoreSetup that holds the very same
        // application context.
        assertSame(context, (ChannelHandler(PluginDelegate(context), 0).get() as StoreSetup).context)
        val store = SqliteEventStore(context, object : ClockProvider(15) { override fun getTime() = 10000L }, SqliteEventStore.Config(3000))
        for (t in listOf(1000L, 6000L, 8000L)) store.database.insert("events", null, ContentValues().apply { put("timestamp_ms", t) })
        // With the clock fixed at 10000 ms and a 3000 ms limit, the cutoff is 7000, so the rows at
        // 1000 and 6000 are deleted (2) and the row at 8000 stays.
        assertEquals(2, ChannelHandler(store, 0).deleteExpiredEvents())
        assertEquals(1, DatabaseUtils.queryNumEntries(store.database, "events"))
        store.database.close()
    }

    @Test
    fun intentSenderResult() {
        val registry = FragmentRegistry()
        val got = mutableListOf<Any?>()
        registry.store.byWho["f1"] = HostedFragment { request, code, data -> got.addAll(listOf(request, code, data)) }
        // Pending launches are served in order: the first names the registered fragment f1 with
        // request code 7, the second names a fragment that is not registered.
        registry.pendingLaunches += listOf(LaunchRecord("f1", 7), LaunchRecord("gone", 8))
        val h = ChannelHandler(registry, 0)
        val data = Intent("done")
        // Three results drain the queue: the first reaches f1, the second logs an unknown
        // fragment, and the third finds the queue empty.
        repeat(3) { h.onIntentSenderResult(ResultData(-1, data)) }
        assertEquals(listOf(7, -1, data), got)
        assertEquals(listOf("Intent Sender result delivered for unknown Fragment gone", "No IntentSenders were started for $h"),
            ShadowLog.getLogsForTag("FragmentManager").map { it.msg })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun decodeBuffer() {
        // Native graphics mode makes Bitmap compress and decode run real codecs, so this yields a
        // valid 3 by 2 PNG.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val h = ChannelHandler(0, false)
        val bitmap = h.decodeBuffer(ByteBuffer.wrap(png.toByteArray()), null)
        assertEquals(listOf(3, 2), listOf(bitmap.width, bitmap.height))
        // Three arbitrary bytes do not decode, so the call returns null and writes a single log
        // line.
        assertNull(h.decodeBuffer(ByteBuffer.wrap(byteArrayOf(1, 2, 3)), null))
        assertEquals(listOf("Failed to decode image"), ShadowLog.getLogsForTag("FlutterImageDecoderImplDefault").map { it.msg })
    }

    @Test
    fun transform() {
        // The mapping appends "!" and the returned future has already completed by the time apply
        // returns.
        val future = ChannelHandler(Mapping { "$it!" }, 0).apply("a")
        assertTrue(future.isDone)
        assertEquals("a!", future.get())
    }

    @Test
    fun customTokenSignIn() {
        val h = ChannelHandler(AuthSession("second"), 0)
        // A finished task carrying a token signs in the FirebaseAuth instance of the app named
        // "second" with that custom token.
        val task = h.then(TaskCompletionSource<Any>().apply { setResult(TokenResult("t")) }.task) as Task<*>
        assertEquals("t", FirebaseAuth.getInstance(AppInstance.byName("second")).customToken)
        assertFalse(task.isSuccessful)
        // An empty token is rejected with IllegalArgumentException instead of being passed on to
        // sign-in.
        assertThrows(IllegalArgumentException::class.java) { h.then(TaskCompletionSource<Any>().apply { setResult(TokenResult("")) }.task) }
    }
}
