// Stand-ins for kotlinx's ensureActive (g) and launch (p).
package P3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine

object F_2 {
    /** These contexts carry no Job, so nothing in them can be cancelled. */
    fun g(context: CoroutineContext) {}

    /** Starts the block as a coroutine in the scope's context. */
    fun p(scope: U3.d_2, block: T2.d_2) = suspend { block.a() }.startCoroutine(Continuation(scope.context) { it.getOrThrow() })
}
