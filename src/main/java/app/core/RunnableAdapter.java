package app.core;

import app.channel.CallHandler;
import app.channel.CallRequest;
import app.channel.CallResult;
import app.text.ReplyResult;

/**
 * Kind 17 handles the platform-views channel of the ChannelHandler in target. The app embeds no
 * platform views, so each call is answered as not implemented.
 */
public class RunnableAdapter implements CallHandler {
    public final Object target;
    public final int kind;

    public RunnableAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Every call, whatever its method, is answered as not implemented; result must be a
     * ReplyResult.
     */
    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        ((ReplyResult) result).notImplemented();
    }
}
