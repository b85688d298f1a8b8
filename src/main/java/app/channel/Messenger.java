package app.channel;

import channels.MessageReply;

import java.nio.ByteBuffer;

/** Carries encoded messages between the app and Dart, by channel name. */
public interface Messenger {
    /** Receives the encoded messages of one channel and answers through the reply. */
    interface Handler {
        /**
         * Answer through reply; a null message there means not implemented, as CallChannel uses
         * it.
         */
        void onMessage(ByteBuffer message, MessageReply reply);
    }

    void setHandler(String channel, Handler handler);

    void send(String channel, ByteBuffer message, MessageReply reply);
}
