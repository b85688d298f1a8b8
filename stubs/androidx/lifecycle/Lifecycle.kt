// Stand-ins for AndroidX's LifecycleOwner (t_2) and ViewModelStore (Y_2: view models by key in a).
package androidx.lifecycle

interface t_2

class Y_2 {
    val a = HashMap<String, Any>()
}
