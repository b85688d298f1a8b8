// Stand-ins for AndroidX Preconditions (m4), CameraX Threads (Y_2) and a kind-24 companion of unknown role (d6).
package T1

import android.os.Looper

class d6

object m4 {
    /** checkState: throws with the message when the condition is false. */
    fun e(message: String?, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

object Y_2 {
    /** checkMainThread. */
    fun a() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
