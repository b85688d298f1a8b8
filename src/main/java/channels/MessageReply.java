package channels;

/** Receives the answer to a message sent on a channel. */
public interface MessageReply {
    /**
     * reply is null when no handler answered.
     */
    void onMessage(Object reply);
}
