// Stand-ins for AndroidX concurrent-futures' Completer (i_2) and SafeFuture (l_2).
package P

import app.concurrent.PendingResult

/** Completes [future]: a sets its value, b its failure. */
class i_2(private val future: PendingResult) {
    fun a(value: Any?) = future.set(value)

    fun b(t: Throwable) = future.setException(t)
}

class l_2 : PendingResult()
