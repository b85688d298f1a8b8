package app.messenger;

import app.channel.Messenger;
import channels.MessageReply;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one handler per channel name. A message sent on a channel goes to its handler, and the
 * handler's encoded answer back to the sender; a channel without a handler answers null.
 */
public class MessengerHub implements Messenger {
    private final Map<String, Handler> handlers = new HashMap<>();

    @Override
    public void setHandler(String channel, Handler handler) {
        // A second handler for the same channel replaces the first.
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, ByteBuffer message, MessageReply reply) {
        Handler handler = handlers.get(channel);
        // Handlers always get a reply to call, even when the sender wants no answer.
        MessageReply answer = reply != null ? reply : ignored -> { };
        if (handler == null) {
            // A missing handler still answers, so the sender is never left waiting.
            answer.onMessage(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
