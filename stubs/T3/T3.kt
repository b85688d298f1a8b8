// Stand-ins for kotlinx's SafeCollector (m_2) and AbortFlowException (a_2).
package T3

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Emits to [down], only from the coroutine context the collection runs in. */
class m_2(private val down: FlowCollector<Any?>, private val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        check(coroutineContext == context) { "Flow invariant is violated: emission from another coroutine" }
        down.emit(value)
    }

    /** Nothing stays intercepted here, so there is nothing to release. */
    fun releaseIntercepted() {}
}

/** Ends a flow early; [a] is the collector that asked. */
class a_2(val a: Any?) : CancellationException("Flow was aborted, no more elements needed")
