// Stand-ins for AndroidX's FragmentManager (Q_2), Fragment (w_2) and the font callback's request-failed runnable (n_2).
package A0

/** A fragment manager: its parent fragment [x] and its lifecycle dispatcher [n]. */
class Q_2(val x: w_2?) {
    val n = app.core.MultiHandler(this)
}

/** A fragment; n() is the manager it was added to. */
class w_2(private val manager: Q_2) {
    fun n() = manager
}

class n_2(private val callback: t2.c_2, private val reason: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(reason)
}
