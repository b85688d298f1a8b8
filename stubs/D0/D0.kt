// Stand-ins for AndroidX loader's LoaderViewModel (c_2) and LoaderInfo (a_2), with the SparseArrayCompat, Loader and LoaderObserver they hold.
package D0

/** The loaders, by id. */
class c_2 {
    val d = Sparse()

    /** Keys [a] and values [b], of which the first [c] are in use. */
    class Sparse {
        var a = IntArray(0)
        var b = arrayOfNulls<Any>(0)
        var c = 0
    }

    companion object {
        val f = { _: Class<*> -> c_2() }
    }
}

/** A loader [l] and its observer [n]; [c] counts active observers, d() is the loaded data. */
class a_2(val l: Loader, val n: Observer?) {
    var c = 0
    var data: Any? = null

    fun d() = data

    /**
     * Id is always 0 here; AndroidX prints the loader's id.
     */
    override fun toString() = "LoaderInfo{${Integer.toHexString(System.identityHashCode(this))} #0 : $l}"

    /** Listener a; started b, abandoned c, reset d, content changed e; task g and cancelling task h. */
    class Loader {
        var a: Any? = null
        var b = false
        var c = false
        var d = false
        var e = false
        var g: Any? = null
        var h: Any? = null
    }

    /** b: data was delivered. */
    class Observer(val b: Boolean)
}
