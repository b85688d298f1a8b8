package app.channel;

import app.text.ReplyResult;
import channels.MessageReply;

import java.nio.ByteBuffer;

/** A named method channel on a messenger, with the codec both sides use. */
public class CallChannel {
    private final Messenger messenger;
    private final String name;
    private final CallCodec codec;

    public CallChannel(Messenger messenger, String name, CallCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Decodes each call on this channel for the handler and sends its encoded answer back. A
     * RuntimeException thrown by the handler is answered as an "error".
     */
    public void setHandler(CallHandler handler) {
        messenger.setHandler(name, (message, reply) -> {
            ReplyResult result = new ReplyResult() {
                @Override
                public void success(Object value) {
                    reply.onMessage(codec.encodeSuccess(value));
                }

                @Override
                public void error(String code, String text, Object details) {
                    reply.onMessage(codec.encodeError(code, text, details));
                }

                @Override
                public void notImplemented() {
                    // A null reply tells the caller the method is not implemented; decodeEnvelope
                    // passes that on as null.
                    reply.onMessage(null);
                }
            };
            try {
                handler.onMethodCall(codec.decodeCall(message), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    /** Sends a call, as the Dart side does, and hands the decoded answer to reply. */
    public void invokeMethod(String method, Object arguments, MessageReply reply) {
        ByteBuffer message = codec.encodeCall(new CallRequest(method, arguments));
        // The answer is decoded on arrival, and a null answer reaches reply as null with either
        // codec.
        messenger.send(name, message, answer -> reply.onMessage(codec.decodeEnvelope((ByteBuffer) answer)));
    }
}
