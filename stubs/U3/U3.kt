// Stand-in for kotlinx's CoroutineScope.
package U3

import kotlin.coroutines.CoroutineContext

interface d_2 {
    val context: CoroutineContext
}
