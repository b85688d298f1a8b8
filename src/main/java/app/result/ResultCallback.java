/*
 * Receives the result of an intent sender, typed only as Object.
 */
package app.result;

public interface ResultCallback {
    void onIntentSenderResult(Object result);
}
