/*
 * Turns bytes into lowercase hex text, two digits per byte, joined with no separator.
 */
package com.zalmeza.android.fpjs_pro_internal

object HexUtils {
    @JvmStatic
    fun toHex(bytes: ByteArray): String =
        bytes.joinToString(separator = "", transform = HexByteFormatter)

    private object HexByteFormatter : (Byte) -> CharSequence {
        override fun invoke(value: Byte): CharSequence = formatByte(value)

        // For a Byte, %02x formats the unsigned value, so -1 gives "ff" and 10 gives "0a".
        fun formatByte(value: Byte): String = String.format("%02x", value)
    }
}
