package app.channel;

import java.util.Map;

/** One method call: its name and its decoded arguments. */
public class CallRequest {
    public final String method;
    public final Object arguments;

    public CallRequest(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named entry of map arguments, or null without arguments. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // Throws ClassCastException when arguments are not a Map; a missing key gives null.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
