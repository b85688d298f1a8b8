package app.callback;

import app.channel.CallHandler;
import app.channel.CallRequest;
import app.channel.CallResult;
import app.text.ReplyResult;

/** Default handler of the navigation channel: every call succeeds with no result. */
public class SimpleCallback implements CallHandler {
    /**
     * Casts to ReplyResult, so the result passed in must be one.
     */
    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        ((ReplyResult) result).success(null);
    }
}
