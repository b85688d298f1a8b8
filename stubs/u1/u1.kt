// Stand-in for u1.i_2 (role unknown): O takes a class name and its arguments, kept in a and b.
package u1

class i_2 {
    var a: String? = null
    var b: String? = null

    fun O(clazz: String?, args: String?) {
        a = clazz
        b = args
    }
}
