// Stand-ins for RecyclerView's ViewBoundsCheck.Callback (O_2) and BoundFlags (N_2).
package K0

import android.view.View

/** Parent start v() and end m(); child t(i) with start o() and end w(). */
interface O_2 {
    fun v(): Int
    fun m(): Int
    fun t(i: Int): View
    fun o(view: View): Int
    fun w(view: View): Int
}

/** Parent bounds b..c, child bounds d..e, and flags [a] saying which orderings of them match. */
class N_2 {
    var a = 0
    var b = 0
    var c = 0
    var d = 0
    var e = 0

    /**
     * Each 4-bit group of [a], for childStart/parentStart, childStart/parentEnd, childEnd/parentStart
     * and childEnd/parentEnd, allows child > parent (1), == (2) or < (4); an empty group allows all.
     */
    fun a(): Boolean {
        val pairs = intArrayOf(d, b, d, c, e, b, e, c)
        for (i in 0..3) {
            val allowed = a shr 4 * i and 7
            val x = pairs[2 * i]
            val y = pairs[2 * i + 1]
            if (allowed != 0 && allowed and (if (x > y) 1 else if (x == y) 2 else 4) == 0) return false
        }
        return true
    }
}
