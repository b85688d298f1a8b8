// Stand-in for U1.R4, a hook of unknown role that kind 24 calls once built; there is nothing for it to do here.
package U1

object R4 {
    fun b() {}
}
