/*
 * Bundles many unrelated behaviours into one class, picked by the integer kind fixed at
 * construction, with target and delegate holding whatever objects that kind needs. Each secondary
 * constructor sets a kind and fills the two slots. Each overridden or public method either
 * switches on kind or casts the slots to the types one kind supplies, so a call on an instance
 * built for another kind fails at the first cast. Kinds 9 to 12 and the default of accept write a
 * request into a Parcel for a service, collect wraps flows for kinds 16 to 18 and others, and the
 * dispatchFragment methods forward lifecycle events to a parent manager. Results of futures and
 * tasks are routed by n, onSuccess and onComplete. The only state shared between instances is the
 * companion's instance field.
 */
package app.core

import T1.d6
import T1.m4
import U1.R4
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.animation.Animation
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.auth.api.identity.RevokeAccessRequest
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import java.io.PrintWriter
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * target and delegate are untyped and are cast according to kind, so whoever builds an instance
 * through this constructor must pair the kind with slot values of the types its branches expect.
 */
class MultiHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField var delegate: Any?
) : E.c_2, com.google.android.gms.common.api.internal.l_2, Flow<Any?>, U0.h_2, j3.o_2, Y2.F_2,
    OnCompleteListener<Any?>
{
    /**
     * Only kinds 15 and 28 get objects here: kind 15 gets a ReentrantLock with a LinkedHashMap,
     * and kind 28 gets a LongSparseArray with a PriorityQueue. Every other kind, 21 included,
     * leaves both slots null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            15 -> {
                target = ReentrantLock()
                delegate = LinkedHashMap<Any, Any>()
            }
            21 -> {

            }
            28 -> {
                target = LongSparseArray<Any>()
                delegate = PriorityQueue<Any>()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 3. The delegate starts as an empty CopyOnWriteArrayList, which every dispatchFragment
     * method iterates after forwarding to the parent.
     */
    constructor(fragmentManager: A0.Q_2?) : this(3, fragmentManager, CopyOnWriteArrayList<Any>())

    /**
     * Kind 24, with a fresh d6 in the delegate. R4.b() runs only after both slots are assigned.
     */
    constructor(provider: ModelProvider?) : this(24, provider, d6()) {
        R4.b()
    }

    /**
     * Kind 2 with an AnimatorSet in the delegate that plays the given animator, and a null target.
     * The Animation constructor below is also kind 2 but fills target instead, so kind 2 instances
     * differ in which slot is set.
     */
    constructor(animator: Animator?) : this(2, null, null) {
        val set = AnimatorSet()
        delegate = set
        set.play(animator)
    }

    /**
     * Kind 22. The AtomicLong delegate starts at -1. The target is built in the body because it
     * needs the context argument.
     */
    constructor(context: Context?) : this(22, null, AtomicLong(-1L)) {
        val options = x1.l_2("mlkit:vision")
        target = z1.b_2(
            context,
            z1.b_2.k,
            options,
            com.google.android.gms.common.api.h_2.c
        )
    }

    /**
     * Kind 7. A single bounds object is created once with a = 0 and then reused and overwritten by
     * every findViewWithinBounds call.
     */
    constructor(layout: K0.O_2?) : this(7, layout, null) {
        val bounds = K0.N_2()
        bounds.a = 0
        delegate = bounds
    }

    /**
     * Kind 20. The delegate is a fresh kind-15 instance, so each such handler owns its own lock
     * and LinkedHashMap.
     */
    constructor(processor: U0.b_2?) : this(20, processor, MultiHandler(15))

    /**
     * Kind 23. The manager becomes the delegate that onMethodCall casts to T2.g.
     */
    constructor(share: m.w0_2?, manager: T2.g) : this(23, share, manager)

    /**
     * Kind 27. The H1.k_2 delegate is what a(KeyEvent) uses to turn the unicode character into the
     * sent character.
     */
    constructor(channelOwner: t2.c_2?) : this(27, channelOwner, H1.k_2())

    constructor(animation: Animation?) : this(2, animation, null)

    /**
     * Kind 5. The delegate is looked up from a ModelProvider over the store. The lookup key joins
     * a fixed prefix with the canonical class name, so each lookup against the same store uses the
     * same key.
     */
    constructor(owner: androidx.lifecycle.t_2?, store: androidx.lifecycle.Y_2?) : this(5, owner, null) {
        val provider = ModelProvider(store, D0.c_2.f)
        // canonicalName is null for local and anonymous classes. That case throws before any
        // lookup happens.
        val canonicalName = D0.c_2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        delegate = provider.get(
            D0.c_2::class.java,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        ) as D0.c_2
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are forwarded. Any other action answers the callback with
     * false at once and sends nothing on the channel.
     */
    override fun a(event: KeyEvent, callback: B.d_2) {
        arrayOf(
            KeyEvent.ACTION_DOWN,
            KeyEvent.ACTION_UP
        ).takeUnless { event.action in it }?.let {
            callback.a(false)
            return
        }
        // The current unicodeChar passes through the H1.k_2 delegate, and the outcome is sent as
        // the character field in string form.
        val character = (this.delegate as H1.k_2).c(event.unicodeChar)
        // Other actions have already returned above, so keyUp is true exactly for ACTION_UP.
        val keyUp = event.action != KeyEvent.ACTION_DOWN
        val channelOwner = this.target as t2.c_2
        // The caller's callback is wrapped twice, first with mode 14 and then with mode 16 around
        // that adapter. The channel's answer therefore reaches the callback through both adapters.
        val reply = CallbackAdapter(callback, 14)
        val channel = channelOwner.b as A0.Y_2
        // plainCodePoint uses getUnicodeChar(0), which ignores the meta state, while codePoint
        // uses the current meta state. With Shift held on the A key they are 97 and 65.
        channel.w(
            HashMap<String, Any>().apply {
                set("type", (if (keyUp) "keyup" else "keydown"))
                set("keymap", "android")
                set("flags", event.flags)
                set("plainCodePoint", event.getUnicodeChar(0))
                set("codePoint", event.unicodeChar)
                set("keyCode", event.keyCode)
                set("scanCode", event.scanCode)
                set("metaState", event.metaState)
                set("character", character.toString())
                set("source", event.source)
                set("deviceId", event.deviceId)
                set("repeatCount", event.repeatCount)
            },
            CallbackAdapter(reply, 16)
        )
    }

    /**
     * Every branch follows the same steps: build a callback binder tied to completionSource, get
     * the service from the api client, write the binder, the request and the features into the
     * service's Parcel in that order, then send with a code. Kinds 9 to 11 cast to M1.q and
     * M1.r_2, while 12 and the default cast to M1.e_2 and M1.s_2, so equal codes reach different
     * services.
     */
    override fun accept(apiClient: Any?, completionSource: Any?) {
        when (this.kind) {
            // Kind 9 sends a RevokeAccessRequest with callback variant 1 and code 3.
            9 -> {
                val signInClient = this.target as M1.b_2
                val source = completionSource as TaskCompletionSource<*>
                val api: com.google.android.gms.common.internal.a_2 = apiClient as M1.q
                val callback = M1.d_2(signInClient, source, 1)
                val service: M1.a_2 = api.q() as M1.r_2
                val request = this.delegate as RevokeAccessRequest
                val features: com.google.android.gms.common.api.f_2 = M1.f_2.a()
                val parcel: Parcel = service.e()
                // Parcel values are read back in the order they were written, so the binder,
                // request and features must keep this sequence in every branch.
                parcel.writeStrongBinder(callback)
                M1.n_2.b(parcel, request)
                M1.n_2.b(parcel, features)
                service.m(parcel, 3)
            }
            // Kind 10 sends a ClearTokenRequest with callback variant 2 and code 4.
            10 -> {
                val signInClient = this.target as M1.b_2
                val source = completionSource as TaskCompletionSource<*>
                val api: com.google.android.gms.common.internal.a_2 = apiClient as M1.q
                val callback = M1.d_2(signInClient, source, 2)
                val service: M1.a_2 = api.q() as M1.r_2
                val request = this.delegate as ClearTokenRequest
                val features: com.google.android.gms.common.api.f_2 = M1.f_2.a()
                val parcel: Parcel = service.e()
                parcel.writeStrongBinder(callback)
                M1.n_2.b(parcel, request)
                M1.n_2.b(parcel, features)
                service.m(parcel, 4)
            }
            // Kind 11 sends an AuthorizationRequest through the two-argument M1.c_2 callback with
            // code 1.
            11 -> {
                val signInClient = this.target as M1.b_2
                val source = completionSource as TaskCompletionSource<*>
                val api: com.google.android.gms.common.internal.a_2 = apiClient as M1.q
                val callback = M1.c_2(signInClient, source)
                val service: M1.a_2 = api.q() as M1.r_2
                val request = this.delegate as AuthorizationRequest
                val features: com.google.android.gms.common.api.f_2 = M1.f_2.a()
                val parcel: Parcel = service.e()
                parcel.writeStrongBinder(callback)
                M1.n_2.b(parcel, request)
                M1.n_2.b(parcel, features)
                service.m(parcel, 1)
            }
            // Kind 12 uses M1.c_2 variant 1 on the second service with code 3.
            12 -> {
                val signInClient = this.target as M1.b_2
                val source = completionSource as TaskCompletionSource<*>
                val api: com.google.android.gms.common.internal.a_2 = apiClient as M1.e_2
                val callback = M1.c_2(signInClient, source, 1)
                val service: M1.a_2 = api.q() as M1.s_2
                val request = this.delegate as com.google.android.gms.auth.api.identity.k_2
                val features: com.google.android.gms.common.api.f_2 = M1.f_2.a()
                val parcel: Parcel = service.e()
                parcel.writeStrongBinder(callback)
                M1.n_2.b(parcel, request)
                M1.n_2.b(parcel, features)
                service.m(parcel, 3)
            }
            else -> {
                // Any kind not listed above uses M1.c_2 variant 0 and code 1 with an identity.i_2
                // request.
                val signInClient = this.target as M1.b_2
                val source = completionSource as TaskCompletionSource<*>
                val api: com.google.android.gms.common.internal.a_2 = apiClient as M1.e_2
                val callback = M1.c_2(signInClient, source, 0)
                val service: M1.a_2 = api.q() as M1.s_2
                val request = this.delegate as com.google.android.gms.auth.api.identity.i_2
                val features: com.google.android.gms.common.api.f_2 = M1.f_2.a()
                val parcel: Parcel = service.e()
                parcel.writeStrongBinder(callback)
                M1.n_2.b(parcel, request)
                M1.n_2.b(parcel, features)
                service.m(parcel, 1)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.kind) {
            16 -> {
                // Collects the upstream flow, then runs the completion action with a null cause.
                val action = this.delegate as suspend FlowCollector<Any?>.(Throwable?) -> Unit
                try {
                    (this.target as H2.c_2).collect(collector)
                } catch (e: Throwable) {
                    // On an upstream failure, the exception and action are handed to S3.r_2.a and
                    // then rethrown. The null-cause call below therefore runs only after the
                    // upstream completes normally.
                    S3.r_2.a(S3.t_2(e), action, e)
                    throw e
                }
                // The action runs on a collector wrapper bound to the current coroutine context.
                // The finally block releases it even when the action throws.
                val safeCollector = T3.m_2(collector, coroutineContext)
                try {
                    action(safeCollector, null)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            17 -> {
                // Runs the start action before collecting the delegate flow.
                val safeCollector = T3.m_2(collector, coroutineContext)
                try {
                    (this.target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (this.delegate as Flow<Any?>).collect(collector)
            }
            // Kind 18 makes a fresh ObjectRef per collect call, so separate collections never
            // share what S3.k_2 keeps in it. The target must itself be a MultiHandler, and the
            // delegate must be a two-argument predicate.
            18 -> {
                val ref = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                (this.target as MultiHandler).collect(S3.k_2(ref, collector, this.delegate as (Any?, Any?) -> Boolean))
            }
            else -> {
                // An abort raised by this collector ends collection; any other abort propagates.
                val upstream = this.target as MultiHandler
                // The owner wraps the predicate and the downstream collector and is the collector
                // handed upstream. That makes it the object an abort must carry to be treated as
                // local.
                val owner = r3.m_2(this.delegate as suspend FlowCollector<Any?>.(Any?) -> Boolean, collector)
                try {
                    upstream.collect(owner)
                } catch (abort: T3.a_2) {
                    // The comparison is by identity. An abort from another nested handler carries
                    // a different owner and is rethrown toward that handler's own collect.
                    if (abort.a !== owner) {
                        throw abort
                    }
                    // After a matching abort, this rethrows if the coroutine was cancelled
                    // meanwhile. Otherwise collect returns normally.
                    coroutineContext.ensureActive()
                }
            }
        }
    }

    /**
     * The event goes to the parent manager's dispatcher first, always with fromParent = true
     * whatever the caller passed. When x is null, only the local list is consulted.
     */
    fun dispatchFragmentPreAttached(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentPreAttached(f, true)
        }
        // The list is the one given in the constructor. While it is empty, the method returns
        // right after the parent call.
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        // A registered callback entry always fails here.
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same parent-first order as the pre-attach dispatch, reading x through a named local.
     */
    fun dispatchFragmentPreCreated(f: A0.w_2, fromParent: Boolean) {
        val fragmentManager = this.target as A0.Q_2
        val parent = fragmentManager.x
        if (parent != null) {
            parent.n().n.dispatchFragmentPreCreated(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the attach event to the parent with fromParent = true before checking the local
     * list.
     */
    fun dispatchFragmentAttached(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentAttached(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Parent-first forwarding as in the other dispatch methods. With an empty local list and no
     * parent, this does nothing.
     */
    fun dispatchFragmentCreated(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentCreated(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the activity-created event upward with fromParent = true, then checks the local
     * list.
     */
    fun dispatchFragmentActivityCreated(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentActivityCreated(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same shape again: parent first, then the local list, which ends the call when empty.
     */
    fun dispatchFragmentViewCreated(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentViewCreated(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the started event to the parent with fromParent = true before the local list.
     */
    fun dispatchFragmentStarted(f: A0.w_2, fromParent: Boolean) {
        val fragmentManager = this.target as A0.Q_2
        val parent = fragmentManager.x
        if (parent != null) {
            parent.n().n.dispatchFragmentStarted(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the resumed event upward first, then checks the local list.
     */
    fun dispatchFragmentResumed(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentResumed(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the paused event upward first, then checks the local list.
     */
    fun dispatchFragmentPaused(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentPaused(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * The bundle is passed unchanged to the parent's dispatcher, and fromParent is forced to true
     * as in the other dispatch methods.
     */
    fun dispatchFragmentSaveInstanceState(f: A0.w_2, bundle: Bundle?, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentSaveInstanceState(f, bundle, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Forwards the stopped event upward first, then checks the local list.
     */
    fun dispatchFragmentStopped(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentStopped(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Failure path of the future callback, the counterpart of onSuccess. Kind 0 splits on
     * cancellation, kind 1 always reports a surface result, and any other kind passes the
     * throwable to the target's b.
     */
    override fun n(e: Throwable) {
        when (this.kind) {
            0 -> {
                // A RequestCancelledException calls cancel(false) on the delegate, and any other
                // throwable calls a(null) on the target. In both cases the returned value goes to
                // m4.e with a null message.
                when (e) {
                    is RequestCancelledException -> {
                        m4.e(
                            null,
                            (this.delegate as P.l_2).cancel(false)
                        )
                    }
                    else -> {
                        m4.e(null, (this.target as P.i_2).a(null))
                    }
                }
            }
            1 -> {
                // The cancellation flag goes to m4.e with a message naming the actual cause. The
                // surface result below is sent whatever the cause was.
                val cancelled = e is RequestCancelledException
                m4.e(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$e",
                    cancelled
                )
                (this.target as a0.a_2).accept(
                    SurfaceResult(1, this.delegate as Surface)
                )
            }
            else -> {
                (this.target as P.i_2).b(e)
            }
        }
    }

    /**
     * Forwards the destroyed event to the parent with fromParent = true, then checks the local
     * list.
     */
    fun dispatchFragmentDestroyed(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentDestroyed(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Runs whether the task succeeded, failed or was cancelled. It removes its own completion
     * source from owner.e while holding owner.f, so the removal is serialized with any other code
     * that locks owner.f.
     */
    override fun onComplete(task: Task<Any?>) {
        val owner = this.target as Z1.d_2
        val source = this.delegate as TaskCompletionSource<*>
        synchronized(owner.f) {
            owner.e.remove(source)
        }
    }

    /**
     * Arguments must be a Map. Anything else throws before the share state is touched.
     */
    override fun onMethodCall(call: j3.n_2, result: j3.p_2) {
        val methodArgs = call.b
        if (methodArgs is Map<*, *>) {
            (this.delegate as T2.g).apply {
                // Both branches clear b, reset SharePlusPendingIntent.a and store this result as
                // the pending one. When b was not true, a previously stored result first gets c
                // with the unavailable code before it is replaced.
                if (b.compareAndSet(true, false)) {
                    SharePlusPendingIntent.a = ""
                    b.set(false)
                    a = result as i3.n_2
                } else {
                    a?.c("dev.fluttercommunity.plus/share/unavailable")
                    SharePlusPendingIntent.a = ""
                    b.set(false)
                    a = result as i3.n_2
                }
            }
            // Only the share method launches work. Any other method name still replaces the
            // pending result and is then answered at once through a().
            if (call.a == "share") {
                val share = this.target as m.w0_2
                // The block is launched on share.d, so onMethodCall returns before sharing
                // finishes, and the launched block receives the same result.
                share.d.launch(
                    block = T2.d_2(
                        share,
                        Q3.d_2(1, this, result as i3.n_2),
                        methodArgs as Map<String?, Any?>,
                        null
                    )
                )
            } else (result as i3.n_2).a()
        } else {
            throw IllegalArgumentException("Map arguments expected")
        }
    }

    /**
     * Kind 0 ignores the result value and calls a(null) on the target. Kind 1 reports
     * SurfaceResult code 0. Any other kind completes the target with the stored delegate value,
     * not with result.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            0 -> {
                m4.e(null, (this.target as P.i_2).a(null))
            }
            1 -> {
                (this.target as a0.a_2).accept(
                    SurfaceResult(
                        0,
                        this.delegate as Surface
                    )
                )
            }
            else -> {
                (this.target as P.i_2).a(this.delegate as CompletionValue)
            }
        }
    }

    /**
     * Forwards the detached event to the parent with fromParent = true, then checks the local
     * list.
     */
    fun dispatchFragmentDetached(f: A0.w_2, fromParent: Boolean) {
        val parent = (this.target as A0.Q_2).x
        if (parent != null) {
            parent.n().n.dispatchFragmentDetached(f, true)
        }
        val it = (this.delegate as CopyOnWriteArrayList<*>).iterator()
        if (it.hasNext()) {
            if (it.next() != null) {
                throw ClassCastException()
            }
            if (fromParent) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Prints nothing unless the loader collection count c is positive. The loop re-reads d and c
     * each pass and stops once i reaches the count.
     */
    fun dispatchFragmentDetachedDumpLoaders(s: String?, writer: PrintWriter) {
        val loaderViewModel = this.delegate as D0.c_2
        if (loaderViewModel.d.c > 0) {
            writer.print(s)
            writer.println("Loaders:")
            val innerPrefix = "$s    "
            var i = 0
            while (true) {
                val loaders = loaderViewModel.d
                if (i >= loaders.c) {
                    return
                }
                val info = loaders.b[i] as D0.a_2
                writer.print(s)
                writer.print("  #")
                // Entry i is printed as key a[i] followed by value b[i], so both arrays share one
                // index.
                writer.print(loaderViewModel.d.a[i])
                writer.print(": ")
                writer.println(info.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                // mId is always printed as 0 and mArgs as null, whatever the entry holds.
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(info.l)
                val loader = info.l
                val loaderPrefix = "$innerPrefix  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.a)
                // The started line is printed only when b or e is set, and the abandoned line only
                // when c or d is set, so an idle loader prints just its listener.
                if (loader.b || loader.e) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.b)
                    writer.print(" mContentChanged=")
                    writer.print(loader.e)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.c || loader.d) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.c)
                    writer.print(" mReset=")
                    writer.println(loader.d)
                }
                if (loader.g != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.g)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.h != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.h)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (info.n != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(info.n)
                    val callbacks = info.n
                    val callbacksPrefix = "$innerPrefix  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.b)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                // A non-null data value prints as its class simple name plus the hex identity hash
                // of its class, not of the value. A String prints as String{ followed by that hash
                // and a closing brace.
                val data: Any? = info.d()
                val sb = StringBuilder(64)
                if (data == null) {
                    sb.append("null")
                } else {
                    val cls = data.javaClass
                    sb.append(cls.simpleName)
                    sb.append("{")
                    sb.append(Integer.toHexString(System.identityHashCode(cls)))
                    sb.append("}")
                }
                writer.println(sb.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // mStarted is true when the entry's counter c is above zero.
                writer.println(info.c > 0)
                i++
            }
        }
    }

    /**
     * Walks from fromIndex toward toIndex, excluding toIndex, stepping by one in either direction.
     * From 4 to 0 it visits 4, 3, 2 and 1, and equal indexes visit nothing and return null.
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val bounds = this.delegate as K0.N_2
        val layout = this.target as K0.O_2
        val children = layout.v()
        val margin = layout.m()
        val step = if (toIndex > fromIndex) 1 else -1
        var mostOverlapping: View? = null

        var index = fromIndex
        while (index != toIndex) {
            val child = layout.t(index)
            val childStart = layout.o(child)
            val childEnd = layout.w(child)
            // The shared bounds object is refilled for each child with the layout values and the
            // child's start and end. Only a is changed between the two tests.
            bounds.apply {
                this.b = children
                this.c = margin
                this.d = childStart
                this.e = childEnd
            }
            // A child matching the preferred flags returns at once. A zero flag set skips its test
            // entirely.
            if (preferredFlags != 0) {
                bounds.a = preferredFlags
                if (bounds.a()) return child
            }
            if (acceptableFlags != 0) {
                bounds.a = acceptableFlags
                // Acceptable matches overwrite each other, so the last one reached in walk order
                // is returned when no preferred match exists.
                if (bounds.a()) mostOverlapping = child
            }
            index += step
        }
        return mostOverlapping
    }

    fun getPendingImageCount(): Int {
        T1.Y_2.a()
        // The message and whether target is set go to m4.e before the cast that needs a non-null
        // ImageReaderHolder.
        m4.e("The ImageReader is not initialized.", this.target != null)
        val reader = this.target as ImageReaderHolder
        synchronized(reader.lock) {
            // Pending count = maximum images minus outstanding images, read under the lock. For
            // example, 5 and 2 give 3.
            return reader.imageReader.getMaxImages() - reader.outstandingImages
        }
    }

    /**
     * Kind 5 prints LoaderManager{ followed by this handler's hex identity hash, then in, then the
     * owner's class simple name and the hex identity hash of that class. Every other kind falls
     * back to the default Object text.
     */
    override fun toString(): String {
        when (this.kind) {
            5 -> {
                return StringBuilder(128)
                    .append("LoaderManager{")
                    .append(
                        Integer.toHexString(
                            System.identityHashCode(this)
                        )
                    ).append(" in ")
                    .also {
                        val cls = (this.target as androidx.lifecycle.t_2).javaClass
                        it.append(cls.simpleName)
                            .append("{")
                            .append(Integer.toHexString(System.identityHashCode(cls)))
                            .append("}}")
                    }.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * getPendingImageCount needs the target set. Its positivity and the message go to m4.e, and
     * the method always ends by throwing, so it never returns normally.
     */
    fun throwTooManyImages() {
        T1.Y_2.a()
        m4.e(
            "Too many acquire images. Close image to be able to process next.",
            getPendingImageCount() > 0
        )
        throw NullPointerException()
    }

    /**
     * The target's a and b are reset to false and null before clazz and args are passed to the
     * delegate's O.
     */
    fun clearAndSetResult(clazz: String?, args: String?) {
        (this.target as B.d_2).apply {
            a = false
            b = null
        }
        (this.delegate as u1.i_2).O(clazz, args)
    }

    /**
     * A status of 0 submits an E.e_2 task carrying the typeface. Any other status submits an
     * A0.n_2 task carrying that status instead. In both cases the work goes to the delegate
     * executor rather than running inline.
     */
    fun onTypefaceResult(result: Y.f_2) {
        val executor = this.delegate as D.g
        val callback = this.target as t2.c_2
        val status = result.b
        if (status == 0) {
            val typeface: Typeface? = result.a
            executor.execute(E.e_2(9, callback, typeface))
            return
        }
        executor.execute(A0.n_2(callback, status))
    }

    companion object {
        /**
         * A single mutable static slot shared by every instance. Nothing in this class reads or
         * assigns it.
         */
        @JvmField
        var instance: MultiHandler? = null
    }
}
