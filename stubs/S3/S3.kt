// Stand-ins for kotlinx flow internals: invokeSafely (r_2), ThrowingCollector (t_2), distinctUntilChanged's collector (k_2).
package S3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

object r_2 {
    suspend fun a(collector: FlowCollector<Any?>, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable) = collector.action(cause)
}

class t_2(private val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw e
}

/** Passes a value on unless [same] finds it equivalent to the last one passed, which [last] keeps. */
class k_2(private val last: Ref.ObjectRef<Any?>, private val down: FlowCollector<Any?>, private val same: (Any?, Any?) -> Boolean) : FlowCollector<Any?> {
    init {
        // The ref itself marks that nothing was passed yet.
        last.element = last
    }

    override suspend fun emit(value: Any?) {
        if (last.element === last || !same(last.element, value)) {
            last.element = value
            down.emit(value)
        }
    }
}
