package app.session;

/** A sign-in for the app of this name. */
public class AuthSession {
    /**
     * Name of the app instance this sign-in belongs to.
     */
    public final String appName;

    public AuthSession(String appName) {
        this.appName = appName;
    }
}
