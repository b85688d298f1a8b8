// Stand-ins for the flow operators' functions: onCompletion's action (r_2), onStart's action (o_2), an equivalence (q), transformWhile's transform (p_2).
package t0

import S3.e_2

fun interface r_2 {
    suspend fun b(collector: e_2, cause: Throwable?)
}

fun interface o_2 {
    suspend fun invoke(collector: e_2)
}

fun interface q {
    fun a(old: Any?, new: Any?): Boolean
}

fun interface p_2 {
    suspend fun a(collector: e_2, value: Any?): Boolean
}
