/*
 * Turns method calls and their answers into JSON messages and back, with JsonMessageFormat
 * handling the text and bytes. A call is an object with method and args keys, and an answer is an
 * array. When decoding, both the call arguments and each answer element change the JSON null
 * marker to Java null.
 */
package app.channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls as JSON {"method": name, "args": arguments}; answers as [result] or [code, message,
 * details]. Decoded arguments stay JSONObject, JSONArray or plain values.
 */
public final class JsonCallCodec implements CallCodec {
    public static final JsonCallCodec INSTANCE = new JsonCallCodec();
    private static final JsonMessageFormat JSON = JsonMessageFormat.INSTANCE;

    @Override
    public ByteBuffer encodeCall(CallRequest call) {
        Map<String, Object> json = new HashMap<>();
        json.put("method", call.method);
        json.put("args", call.arguments);
        return JSON.encode(json);
    }

    @Override
    public CallRequest decodeCall(ByteBuffer message) {
        // A message that is not JSON throws IllegalArgumentException from decode, and JSON that is
        // not an object throws ClassCastException here.
        JSONObject json = (JSONObject) JSON.decode(message);
        Object arguments = json.opt("args");
        // If the method key is absent, method becomes null. An args value that was encoded from
        // null comes back as JSONObject.NULL and is turned into null here, so callers never see
        // the marker.
        return new CallRequest(json.optString("method", null), arguments == JSONObject.NULL ? null : arguments);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return JSON.encode(Collections.singletonList(result));
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return JSON.encode(Arrays.asList(code, message, details));
    }

    @Override
    public List<Object> decodeEnvelope(ByteBuffer envelope) {
        // CallChannel answers a not-implemented call with a null message, so a null envelope stays
        // null.
        if (envelope == null) {
            return null;
        }
        // One element means success and three mean an error, matching encodeSuccess and
        // encodeError.
        JSONArray json = (JSONArray) JSON.decode(envelope);
        List<Object> answer = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            answer.add(value == JSONObject.NULL ? null : value);
        }
        return answer;
    }
}
