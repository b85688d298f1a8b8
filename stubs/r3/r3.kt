// Stand-in for kotlinx's transformWhile collector: aborts the flow once the transform returns false.
package r3

class m_2(private val transform: t0.p_2, private val down: S3.e_2) : S3.e_2 {
    override suspend fun emit(value: Any?) {
        if (!transform.a(down, value)) throw T3.a_2(this)
    }
}
