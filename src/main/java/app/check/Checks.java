/*
 * Argument check that rejects null or empty strings and returns any other string unchanged.
 */
package app.check;

public final class Checks {
    private Checks() {
    }

    public static String notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
