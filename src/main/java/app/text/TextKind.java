/*
 * Maps each keyboard type name the framework sends to an enum constant. fromName does a linear,
 * exact, case-sensitive search over all constants.
 */
package app.text;

/** The keyboard types the framework names in a text-input configuration. */
public enum TextKind {
    TEXT("TextInputType.text"),
    DATETIME("TextInputType.datetime"),
    NAME("TextInputType.name"),
    POSTAL_ADDRESS("TextInputType.address"),
    NUMBER("TextInputType.number"),
    PHONE("TextInputType.phone"),
    MULTILINE("TextInputType.multiline"),
    EMAIL_ADDRESS("TextInputType.emailAddress"),
    URL("TextInputType.url"),
    VISIBLE_PASSWORD("TextInputType.visiblePassword"),
    WEB_SEARCH("TextInputType.webSearch"),
    TWITTER("TextInputType.twitter"),
    NONE("TextInputType.none");

    private final String encodedName;

    TextKind(String encodedName) {
        this.encodedName = encodedName;
    }

    /**
     * For example, "TextInputType.emailAddress" gives EMAIL_ADDRESS. "emailAddress", or the name
     * in another case, matches nothing and throws NoSuchFieldException, which
     * InputConfiguration.fromJson passes on.
     */
    static TextKind fromName(String encodedName) throws NoSuchFieldException {
        for (TextKind kind : values()) {
            if (kind.encodedName.equals(encodedName)) {
                return kind;
            }
        }
        throw new NoSuchFieldException("No such TextInputType: " + encodedName);
    }
}
