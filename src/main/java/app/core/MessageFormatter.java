/*
 * Joins a prefix, a number and a suffix: concat(3, "x=", ";") gives "x=3;".
 */
package app.core;

public class MessageFormatter {
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
