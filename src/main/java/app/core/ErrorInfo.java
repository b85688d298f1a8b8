package app.core;

/** A camera error: its code (4 = stream config) and cause. */
public class ErrorInfo {
    /**
     * Both fields are final; make a new ErrorInfo to change them.
     */
    public final int code;
    public final Throwable cause;

    public ErrorInfo(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
