// Stand-in for Flutter's OnKeyEventHandledCallback: a(handled) records that an answer came (field a) and what it was (b).
package B

class d_2 : keys.KeyEventResponder {
    var a = false
    var b: Any? = null

    fun a(handled: Boolean) {
        a = true
        b = handled
    }

    override fun onHandled(handled: Boolean) = a(handled)
}
