package app.core;

/** A processing node; target is its surface processor. */
public class CallbackHolder {
    /**
     * Typed as Object, so users must cast it to the processor.
     */
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
