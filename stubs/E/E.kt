// Stand-ins for Flutter's KeyboardManager.Responder (c_2) and the font callback's typeface-retrieved runnable (e_2).
package E

import android.graphics.Typeface
import android.view.KeyEvent

interface c_2 {
    fun a(event: KeyEvent, callback: B.d_2)
}

class e_2(kind: Int, private val callback: t2.c_2, private val typeface: Typeface?) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}
