// Stand-ins for AndroidX Preconditions (m4), CameraX Threads (Y_2) and a kind-24 companion of unknown role (d6).
package T1

class d6

object m4 {
    /** checkState: throws with the message when the condition is false. */
    fun e(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

object Y_2 {
    /** checkMainThread: the same check as support.LogGate. */
    fun a() = support.LogGate.check()
}
