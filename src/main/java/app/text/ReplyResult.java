package app.text;

import app.channel.CallResult;

/** The three answers a method call can get. */
public interface ReplyResult extends CallResult {
    /**
     * Called once with the method's answer.
     */
    void success(Object result);

    void error(String code, String message, Object details);

    /**
     * For a method the handler does not know.
     */
    void notImplemented();
}
