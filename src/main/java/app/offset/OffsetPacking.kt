package app.offset

/**
 * Reads the two floats packed in an offset: x in the high 32 bits, y in the low 32.
 */
object OffsetPacking {
    fun unpackX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun unpackY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
}
