package app.channel;

/** Handles the method calls that arrive on a CallChannel. */
public interface CallHandler {
    /**
     * A RuntimeException thrown here is answered by CallChannel as an "error".
     */
    void onMethodCall(CallRequest call, CallResult result);
}
