package app.channel;

/** Where a handler sends the answer to one method call; see ReplyResult. */
public interface CallResult {
}
