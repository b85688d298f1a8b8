// Stand-ins for kotlinx flows: Flow (d_2), FlowCollector (e_2), invokeSafely (r_2), ThrowingCollector (t_2), distinctUntilChanged's collector (k_2).
package S3

interface d_2 {
    suspend fun l(collector: e_2)
}

interface e_2 {
    suspend fun emit(value: Any?)
}

object r_2 {
    suspend fun a(collector: e_2, action: t0.r_2, cause: Throwable) = action.b(collector, cause)
}

class t_2(private val e: Throwable) : e_2 {
    override suspend fun emit(value: Any?) = throw e
}

/** Passes a value on unless [same] finds it equivalent to the last one passed, which [last] keeps. */
class k_2(private val last: kotlin.jvm.internal.p_2, private val down: e_2, private val same: t0.q) : e_2 {
    override suspend fun emit(value: Any?) {
        if (last.element === last || !same.a(last.element, value)) {
            last.element = value
            down.emit(value)
        }
    }
}
