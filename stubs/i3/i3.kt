// Stand-in for Flutter's MethodChannel.Result as a call receives it: not implemented (a), error (b), success (c).
package i3

interface n_2 : j3.p_2 {
    fun a()
    fun b(code: String, message: String?, details: Any?)
    fun c(value: Any?)
}
