package app.host;

/** An intent sender a fragment started: the fragment's who and its request code. */
public class LaunchRecord {
    /**
     * The fragment is named by its who, not held by reference.
     */
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
