// Stand-ins for CameraX's FutureCallback (h_2: onSuccess, and n on failure) and a processor of unknown role (b_2).
package U0

interface h_2 {
    fun onSuccess(result: Any?)
    fun n(e: Throwable)
}

interface b_2
