package app.future;

/** Told how a future ended. */
public interface FutureListener {
    /**
     * Gets the value the future completed with.
     */
    void onSuccess(Object result);

    /**
     * Gets the cause the future failed with.
     */
    void onFailure(Throwable t);
}
