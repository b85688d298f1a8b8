package app.channel;

import java.nio.ByteBuffer;
import java.util.List;

/** Encodes method calls and their answers for a CallChannel. */
public interface CallCodec {
    ByteBuffer encodeCall(CallRequest call);

    /**
     * Reads from the buffer's position and advances it, so a buffer decodes only once.
     */
    CallRequest decodeCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);

    /** An answer as the caller reads it: [result] or [code, message, details]; null when not implemented. */
    List<Object> decodeEnvelope(ByteBuffer envelope);
}
