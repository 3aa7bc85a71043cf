package app.bytes

/**
 * Makes byte blocks.
 */
object ByteBlocks {
    /** A block of the first [length] bytes of [bytes], copied. */
    @JvmStatic
    fun of(length: Int, bytes: ByteArray): ByteBlock = ByteBlock(bytes.copyOf(length))
}
