// Stand-in for share_plus's Share: shows the system chooser for a text; [d] is its coroutine scope.
package m

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

class w0_2(private val context: Context, val d: CoroutineScope) {
    fun a(args: Map<String?, Any?>) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, args["text"] as String?)
            .putExtra(Intent.EXTRA_SUBJECT, args["subject"] as String?)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
