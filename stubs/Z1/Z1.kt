// Stand-in for a Play services connection manager's pending tasks: set e, guarded by lock f.
package Z1

import com.google.android.gms.tasks.TaskCompletionSource

class d_2 {
    val f = Any()
    val e: MutableCollection<TaskCompletionSource<*>> = HashSet()
}
