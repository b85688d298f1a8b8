package format

/** Formats a byte as lowercase hex, zero-padded to [digits] digits. */
class ByteFormatter(private val digits: Int) {
    /**
     * A negative byte prints as unsigned: -1 gives ff, 10 gives 0a when digits is 2.
     */
    fun format(b: Byte) = "%0${digits}x".format(b)
}
