// Stand-in for kotlinx's transformWhile collector: aborts the flow once the transform returns false.
package r3

import kotlinx.coroutines.flow.FlowCollector

class m_2(private val transform: suspend FlowCollector<Any?>.(Any?) -> Boolean, private val down: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!down.transform(value)) throw T3.a_2(this)
    }
}
