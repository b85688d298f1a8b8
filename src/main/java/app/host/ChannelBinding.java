package app.host;

import app.channel.JsonMessageFormat;
import app.channel.Messenger;
import channels.MessageReply;

import java.nio.ByteBuffer;

/** A named message channel on a messenger that sends JSON messages and reads JSON answers. */
public class ChannelBinding implements A0.Y_2 {
    private final Messenger messenger;
    private final String name;
    private final JsonMessageFormat format;

    /** taskQueue and kind don't change how this channel sends. */
    public ChannelBinding(Messenger messenger, String name, JsonMessageFormat format, Object taskQueue, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.format = format;
    }

    @Override
    public void w(Object message, MessageReply reply) {
        // With no reply, no answer is decoded; otherwise the answer buffer is decoded with the
        // same format before reply sees it.
        messenger.send(name, format.encode(message), reply == null ? null : answer -> reply.onMessage(format.decode((ByteBuffer) answer)));
    }
}
