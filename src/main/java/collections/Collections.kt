package collections

import format.ByteFormatter

/**
 * join reads no options from defaults.
 */
object ByteArrays {
    /** The bytes formatted one by one and joined with the separator; [defaults] marks the options left at their defaults. */
    fun join(bytes: ByteArray, separator: String, transform: ByteFormatter, defaults: Int) =
        bytes.joinToString(separator) { transform.format(it) }
}

class EmptyList {
    companion object {
        /**
         * One shared empty list for every caller.
         */
        val INSTANCE = emptyList<Any?>()
    }
}

object Lists {
    /**
     * A List of items in iteration order.
     */
    fun copyOf(items: Iterable<*>) = items.toList()
}
