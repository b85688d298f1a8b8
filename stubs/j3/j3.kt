// Stand-ins for Flutter's MethodChannel.MethodCallHandler (o_2), MethodCall (n_2) and Result (p_2).
package j3

interface o_2 {
    fun onMethodCall(call: n_2, result: p_2)
}

/** A call of method [a] with arguments [b]. */
class n_2(val a: String?, val b: Any?)

interface p_2
