// Stand-in for share_plus's share failure handler (kind 1): drops the pending share and answers the error.
package Q3

class d_2(kind: Int, private val handler: app.core.MultiHandler, private val result: i3.n_2) {
    fun a(e: Exception) {
        (handler.delegate as T2.g).apply {
            a = null
            b.set(true)
        }
        result.b("Share failed", e.message, null)
    }
}
