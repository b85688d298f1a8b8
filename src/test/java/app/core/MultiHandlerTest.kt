/*
 * Tests MultiHandler, whose arguments and kind number select one of many behaviours: identity
 * service calls over a Binder, flow operators, fragment lifecycle dispatch, surface request
 * futures, task owner cleanup, a share method channel, loader dumps, view search within bounds,
 * image reader capacity and typeface delivery. The nested Sink gathers emitted values and Reply
 * logs method channel answers. collect() runs a flow to completion on an empty coroutine context
 * and rethrows any failure. Tests share no state.
 */
package app.core

import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.*
import android.view.Surface
import android.view.View
import app.concurrent.PendingResult
import com.google.android.gms.auth.api.identity.*
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import kotlin.coroutines.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    class Owner : androidx.lifecycle.t_2

    class Sink : FlowCollector<Any?> {
        val got = ArrayList<Any?>()
        override suspend fun emit(value: Any?) { got += value }
    }

    /**
     * Logs notImplemented and success answers; error answers are ignored, so a test can tell these
     * two outcomes apart.
     */
    class Reply : i3.n_2 {
        val log = ArrayList<String>()
        override fun a() { log += "notImplemented" }
        override fun b(code: String, message: String?, details: Any?) {}
        override fun c(value: Any?) { log += "success $value" }
    }

    /**
     * Without a dispatcher the coroutine runs inline, so it has finished by the time
     * startCoroutine returns; a flow that suspended would leave done null and fail the !! check.
     */
    private fun collect(flow: Flow<Any?>, sink: FlowCollector<Any?> = Sink()): List<Any?> {
        var done: Result<Unit>? = null
        suspend { flow.collect(sink) }.startCoroutine(Continuation(EmptyCoroutineContext) { done = it })
        done!!.getOrThrow()
        return (sink as? Sink)?.got ?: emptyList()
    }

    /**
     * Builds a flow that emits the given values in order from the collecting coroutine.
     */
    private fun flowOf(vararg values: Any?) = H2.c_2 { c -> values.forEach { c.emit(it) } }

    /**
     * Formats the identity hash the same way the default toString does, so expected strings can
     * name objects.
     */
    private fun hex(o: Any) = Integer.toHexString(System.identityHashCode(o))

    @Test
    fun identityCallsWriteCallbackRequestFeaturesAndCode() {
        // Kinds below 12 talk to the AuthorizationService interface and the rest to SignInService,
        // both under this prefix.
        val service = "com.google.android.gms.auth.api.identity.internal.I"
        // Callback class, transact code and callback kind for kinds 9 to 13 (the default).
        val cases = listOf(RevokeAccessRequest("s9") to "d3 1", ClearTokenRequest("s10") to "d4 2",
            AuthorizationRequest("s11") to "c1 -1", k_2("s12") to "c3 1", i_2("s13") to "c1 0")
        for ((i, case) in cases.withIndex()) {
            val kind = 9 + i
            var got = ""
            val remote = object : Binder() {
                // Checks the whole parcel: the interface token, the callback binder, then 1, the
                // request's string, another 1, and no trailing bytes.
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    data.enforceInterface(service + if (kind < 12) "AuthorizationService" else "SignInService")
                    val cb = data.readStrongBinder()
                    // The result joins the callback class, the transact code and the callback
                    // kind, so "d3 1" means the first callback class, code 3 and kind 1.
                    got = if (cb is M1.d_2) "d$code ${cb.kind}" else "c$code ${(cb as M1.c_2).kind}"
                    assertEquals(listOf(1, "s$kind", 1, 0), listOf(data.readInt(), data.readString(), data.readInt(), data.dataAvail()))
                    return true
                }
            }
            // The client must match the interface the stub checks, so kinds below 12 go through
            // one wrapper and the others through the other.
            val client = if (kind < 12) M1.q(M1.r_2(remote)) else M1.e_2(M1.s_2(remote))
            MultiHandler(kind, M1.b_2(), case.first).accept(client, TaskCompletionSource<Any?>())
            assertEquals(case.second, got)
        }
    }

    @Test
    fun flowOperators() {
        val causes = ArrayList<Throwable?>()
        // Records each completion cause, and emits "end" only when the flow finishes normally.
        val onCompletion: suspend FlowCollector<Any?>.(Throwable?) -> Unit = { cause -> causes += cause; if (cause == null) emit("end") }
        assertEquals(listOf(1, 2, "end"), collect(MultiHandler(16, flowOf(1, 2), onCompletion)))
        val boom = IllegalStateException("boom")
        // The upstream error reaches the caller unchanged after onCompletion has seen it, so the
        // recorded causes are null and then boom.
        assertSame(boom, assertThrows(IllegalStateException::class.java) {
            collect(MultiHandler(16, H2.c_2 { it.emit(1); throw boom }, onCompletion))
        })
        assertEquals(listOf(null, boom), causes)

        val onStart: suspend FlowCollector<Any?>.() -> Unit = { emit("start") }
        val noStart: suspend FlowCollector<Any?>.() -> Unit = {}
        // Kind 17 runs onStart before the upstream flow, so "start" comes before 1.
        assertEquals(listOf("start", 1), collect(MultiHandler(17, onStart, flowOf(1))))

        val upstream = MultiHandler(17, noStart, flowOf(1, 1, 2, 2, 1))
        // Kind 18 drops consecutive values that the comparator finds equal: 1, 1, 2, 2, 1 becomes
        // 1, 2, 1.
        assertEquals(listOf(1, 2, 1), collect(MultiHandler(18, upstream, { a: Any?, b: Any? -> a == b })))

        // Emits while the value is below 3 and returns false at 3, which ends the collection: 1,
        // 2, 3, 4 gives 1, 2.
        val takeBelow3: suspend FlowCollector<Any?>.(Any?) -> Boolean = { v -> ((v as Int) < 3).also { if (it) emit(v) } }
        val taking = MultiHandler(19, MultiHandler(17, noStart, flowOf(1, 2, 3, 4)), takeBelow3)
        assertEquals(listOf(1, 2), collect(taking))
        val other = object : FlowCollector<Any?> { override suspend fun emit(value: Any?) = throw T3.a_2(this) }
        // The same exception type thrown by a different collector is not swallowed and reaches the
        // caller.
        assertThrows(T3.a_2::class.java) { collect(taking, other) }
    }

    @Test
    fun fragmentLifecycleDispatch() {
        val parent = A0.Q_2(null)
        val child = A0.Q_2(A0.w_2(parent))
        val f = A0.w_2(child)
        val callbacks = parent.n.delegate as CopyOnWriteArrayList<Any?>
        // With no registered callbacks, the child's dispatch passes through the parent and does
        // nothing.
        child.n.dispatchFragmentPreCreated(f, false)
        callbacks += Any()
        // The parent's list is read as callbacks, so a foreign element fails with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { child.n.dispatchFragmentStarted(f, false) }
        callbacks[0] = null
        // A null entry in the same list fails with NullPointerException.
        assertThrows(NullPointerException::class.java) { child.n.dispatchFragmentDestroyed(f, false) }
    }

    @Test
    fun surfaceRequestFutures() {
        val cancellation = PendingResult()
        val surfaceFuture = P.l_2()
        val request = MultiHandler(0, P.i_2(cancellation), surfaceFuture)
        // A RequestCancelledException cancels the surface future and leaves the cancellation
        // future pending.
        request.n(RequestCancelledException("gone"))
        assertTrue(surfaceFuture.isCancelled && !cancellation.isDone)
        // Any other failure completes the cancellation future with null.
        request.n(RuntimeException())
        assertTrue(cancellation.isDone && cancellation.get() == null)
        // onSuccess sets the completer again, so the state check fails.
        assertThrows(IllegalStateException::class.java) { request.onSuccess(null) }

        val results = ArrayList<SurfaceResult>()
        val surface = Surface(SurfaceTexture(0))
        val session = MultiHandler(1, a0.a_2 { results += it as SurfaceResult }, surface)
        // For kind 1, cancellation reports result code 1 and success reports code 0 together with
        // the surface.
        session.n(RequestCancelledException("gone"))
        session.onSuccess(null)
        assertEquals(listOf(1, 0), results.map { it.resultCode })
        assertSame(surface, results[1].surface)
        // Any failure other than cancellation is rethrown as IllegalStateException, with the
        // cause's toString after a newline.
        val e = assertThrows(IllegalStateException::class.java) { session.n(RuntimeException("x")) }
        assertEquals("Camera surface session should only fail with request cancellation. Instead failed due to:\njava.lang.RuntimeException: x", e.message)
        surface.release()

        val value = object : CompletionValue {}
        val failed = PendingResult()
        val set = PendingResult()
        // Kind 2 fails the future with the error as its cause.
        MultiHandler(2, P.i_2(failed), value).n(Error("x"))
        // On success the future is set to the fixed value, not to the "other" argument.
        MultiHandler(2, P.i_2(set), value).onSuccess("other")
        assertEquals("x", assertThrows(ExecutionException::class.java) { failed.get() }.cause!!.message)
        assertSame(value, set.get())
    }

    @Test
    fun completedTaskLeavesOwnersSet() {
        val owner = Z1.d_2()
        val done = TaskCompletionSource<Any?>()
        val waiting = TaskCompletionSource<Any?>()
        owner.e += listOf(done, waiting)
        // Completion removes only the finished source from the owner's set, so the waiting one
        // stays.
        MultiHandler(0, owner, done).onComplete(done.task)
        assertEquals(listOf(waiting), owner.e.toList())
    }

    @Test
    fun shareHandler() {
        val queued = ArrayList<() -> Unit>()
        // Every resumption is queued instead of run, so coroutines in this scope wait until the
        // test calls a queued entry.
        val scope = CoroutineScope(object : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
            override fun <T> interceptContinuation(continuation: Continuation<T>) =
                Continuation<T>(continuation.context) { r -> queued += { continuation.resumeWith(r) } }
        })
        val app = RuntimeEnvironment.getApplication()
        val manager = T2.g()
        val handler = MultiHandler(m.w0_2(app, scope), manager)
        val first = Reply()
        // Arguments that are not a map are rejected before any share work starts.
        assertEquals("Map arguments expected",
            assertThrows(IllegalArgumentException::class.java) { handler.onMethodCall(j3.n_2("share", "text"), first) }.message)
        assertTrue(manager.b.get() && manager.a == null)

        handler.onMethodCall(j3.n_2("share", mapOf("text" to "hi")), first)
        // The share runs in the scope, so no activity starts until its queued continuation is run
        // by hand.
        assertNull(shadowOf(app).nextStartedActivity)
        queued.removeAt(0)()
        val chooser = shadowOf(app).nextStartedActivity
        // The started activity is a chooser that wraps the send intent carrying the text.
        assertEquals("hi", (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.getStringExtra(Intent.EXTRA_TEXT))

        val second = Reply()
        handler.onMethodCall(j3.n_2("other", emptyMap<String, Any>()), second)
        // The second call replaces the pending reply, so the first reply is answered with the
        // unavailable status string.
        assertEquals(listOf("success dev.fluttercommunity.plus/share/unavailable"), first.log)
        assertEquals(listOf("notImplemented"), second.log)
        // The unknown method answers notImplemented, and the manager now holds the second reply.
        assertSame(second, manager.a)
    }

    @Test
    fun loaderDumpAndName() {
        val loaders = MultiHandler(Owner(), androidx.lifecycle.Y_2())
        // toString names the loader manager and its owner by their identity hashes.
        assertEquals("LoaderManager{${hex(loaders)} in Owner{${hex(Owner::class.java)}}}", loaders.toString())
        val out = StringWriter()
        // An empty registry writes nothing, not even the heading.
        loaders.dispatchFragmentDetachedDumpLoaders("p", PrintWriter(out))
        assertEquals("", out.toString())

        val l1 = D0.a_2.Loader().apply { a = "L"; b = true }
        val l2 = D0.a_2.Loader().apply { c = true; g = "T" }
        val i1 = D0.a_2(l1, D0.a_2.Observer(true)).apply { c = 1; data = "x" }
        val i2 = D0.a_2(l2, null)
        (loaders.delegate as D0.c_2).d.apply { a = intArrayOf(3, 7); b = arrayOf(i1, i2); c = 2 }
        loaders.dispatchFragmentDetachedDumpLoaders("p", PrintWriter(out))
        // A loader with a listener dumps its started and change flags, while one with a task dumps
        // its abandon, reset and task lines; mData uses the data's class-based debug form.
        val expected = """
        pLoaders:
        p  #3: $i1
        p    mId=0 mArgs=null
        p    mLoader=$l1
        p      mId=0 mListener=L
        p      mStarted=true mContentChanged=false mProcessingChange=false
        p    mCallbacks=${i1.n}
        p      mDeliveredData=true
        p    mData=String{${hex(String::class.java)}}
        p    mStarted=true
        p  #7: $i2
        p    mId=0 mArgs=null
        p    mLoader=$l2
        p      mId=0 mListener=null
        p      mAbandoned=true mReset=false
        p      mTask=T waiting=false
        p    mData=null
        p    mStarted=false
        """.trimIndent()
        // Trailing space is trimmed and line separators are made uniform, so the text matches on
        // every platform.
        assertEquals(expected, out.toString().trimEnd().replace(System.lineSeparator(), "\n"))
    }

    @Test
    fun findViewWithinBounds() {
        val app = RuntimeEnvironment.getApplication()
        // The parent spans 0 to 100: view 0 lies outside, views 1 and 3 overlap it in part, and
        // view 2 lies wholly inside.
        val bounds = listOf(-50 to -10, -20 to 30, 10 to 50, 90 to 150)
        val views = bounds.map { View(app) }
        val layout = object : K0.O_2 {
            override fun v() = 0
            override fun m() = 100
            override fun t(i: Int) = views[i]
            override fun o(view: View) = bounds[views.indexOf(view)].first
            override fun w(view: View) = bounds[views.indexOf(view)].second
        }
        val full = 0x3 or (0x6 shl 12)
        val partial = (0x4 shl 4) or (0x1 shl 8)
        val check = MultiHandler(layout)
        // Scanning forward with both flag sets returns the first child that meets the full flags,
        // view 2.
        assertSame(views[2], check.findViewWithinBounds(0, 4, full, partial))
        // With only partial flags the scan runs to the end and returns the last partial match,
        // view 3.
        assertSame(views[3], check.findViewWithinBounds(0, 4, 0, partial))
        // A backward scan from 3 to 0 returns the last partial match it reaches, view 1.
        assertSame(views[1], check.findViewWithinBounds(3, -1, 0, partial))
        // The range 0 to 1 covers only view 0, which lies outside the parent.
        assertNull(check.findViewWithinBounds(0, 1, full, partial))
        // Equal start and end make an empty range, so nothing is checked.
        assertNull(check.findViewWithinBounds(2, 2, full, partial))
    }

    @Test
    fun imageReaderCapacity() {
        val reader = ImageReaderHolder { 5 }.apply { outstandingImages = 2 }
        val node = MultiHandler(0, reader, null)
        // Capacity 5 with 2 images outstanding leaves 3 pending slots.
        assertEquals(3, node.getPendingImageCount())
        assertThrows(NullPointerException::class.java) { node.throwTooManyImages() }
        reader.outstandingImages = 5
        // At 5 of 5 outstanding, the limit message is thrown.
        val e = assertThrows(IllegalStateException::class.java) { node.throwTooManyImages() }
        assertEquals("Too many acquire images. Close image to be able to process next.", e.message)
        // Without a reader, asking for the count fails with its own message.
        val none = assertThrows(IllegalStateException::class.java) { MultiHandler(0, null, null).getPendingImageCount() }
        assertEquals("The ImageReader is not initialized.", none.message)
    }

    @Test
    fun typefaceResultAndClearAndSetResult() {
        val got = ArrayList<Any?>()
        val callback = object : t2.c_2() {
            override fun onTypefaceRetrieved(typeface: Typeface?) { got += typeface }
            override fun onTypefaceRequestFailed(reason: Int) { got += reason }
        }
        // Results are posted to the main looper, so the callback sees nothing until the looper
        // idles.
        val fonts = MultiHandler(0, callback, D.g(Handler(Looper.getMainLooper())))
        fonts.onTypefaceResult(Y.f_2(Typeface.DEFAULT, 0))
        fonts.onTypefaceResult(Y.f_2(null, -3))
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Code 0 delivers the typeface, and a null typeface delivers its code, -3, as the failure
        // reason.
        assertEquals(listOf(Typeface.DEFAULT, -3), got)

        val key = B.d_2().apply { a(true) }
        val next = u1.i_2()
        MultiHandler(0, key, next).clearAndSetResult("C", "args")
        // clearAndSetResult resets the key's flag and value, then stores the code and arguments in
        // the next holder.
        assertEquals(listOf(false, null, "C", "args"), listOf(key.a, key.b, next.a, next.b))
    }
}
