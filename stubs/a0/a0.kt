// Stand-in for AndroidX core's Consumer.
package a0

fun interface a_2 {
    fun accept(value: Any?)
}
