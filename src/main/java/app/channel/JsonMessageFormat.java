/*
 * Converts message objects to UTF-8 JSON bytes and back. Encoding lets org.json wrap maps, lists
 * and plain values. Decoding reads a single JSON value and reports malformed text as
 * IllegalArgumentException.
 */
package app.channel;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Messages as UTF-8 JSON text: maps become objects, lists arrays; null stays null. */
public final class JsonMessageFormat {
    public static final JsonMessageFormat INSTANCE = new JsonMessageFormat();

    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        Object json = JSONObject.wrap(message);
        // wrap returns a String unchanged, and String.valueOf would drop its quotes, so strings
        // are quoted to stay valid JSON: hi becomes "hi".
        String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Copies the bytes from the buffer's position to its limit. This moves the position to the
        // limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
