package app.auth;

/** The result of a custom-token request: the token to sign in with. */
public class TokenResult {
    /**
     * Whatever the request returned, stored as given, null included.
     */
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
