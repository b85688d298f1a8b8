package app.host;

import android.content.Intent;

/** A fragment; it receives the results of what it launched. */
public interface HostedFragment {
    /**
     * Gets the request code it launched under and the result.
     */
    void deliverResult(int requestCode, int resultCode, Intent data);
}
