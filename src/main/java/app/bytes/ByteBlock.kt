package app.bytes

/**
 * An immutable block of bytes; blocks with the same bytes are equal.
 */
class ByteBlock internal constructor(private val bytes: ByteArray) {
    /** A copy of the bytes, so the block stays unchanged. */
    fun toBytes(): ByteArray = bytes.copyOf()

    override fun equals(other: Any?): Boolean = other is ByteBlock && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}
