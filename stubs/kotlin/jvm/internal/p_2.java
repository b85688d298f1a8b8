// Stand-in for the Kotlin stdlib's Ref.ObjectRef: a slot shared by a flow operator and its collector.
package kotlin.jvm.internal;

public class p_2 {
    /** Starts as the ref itself, meaning nothing was put yet. */
    public Object element = this;
}
