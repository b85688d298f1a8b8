// Stand-ins for share_plus's ShareSuccessManager (g) and the coroutine block that runs a share (d_2).
package T2

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Holds the result of the pending share; [b] is true while none waits for an answer. */
class g {
    var a: i3.n_2? = null
    val b = AtomicBoolean(true)
}

/** Shares [args]; a failure goes to [onError]. */
class d_2(private val share: m.w0_2, private val onError: Q3.d_2, private val args: Map<String?, Any?>, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = try {
        share.a(args)
    } catch (e: Exception) {
        onError.a(e)
    }
}
