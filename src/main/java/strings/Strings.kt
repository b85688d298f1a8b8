/*
 * containsText is a plain substring test; an empty part always matches.
 */
package strings

object TextChecks {
    fun containsText(text: String, part: String) = part in text
}
