package com.zalmeza.android.fpjs_pro_internal

/**
 * A key of [PayloadCipher]: turns bytes into other bytes, or fails with the reason. The cipher
 * encrypts a payload with one key and decrypts a received one with another.
 */
fun interface ByteCodec {
    fun encode(data: ByteArray): Result2<ByteArray, Throwable>

    companion object {
        /**
         * Writes into out[0] the name of the reflective runner that [PayloadCipher] calls. The
         * name is one of the library's hidden strings; its table is not part of this tree.
         *
         * @throws IllegalStateException always, because the hidden name table is absent
         */
        @JvmStatic
        fun decodeName(start: Int, length: Int, seed: Int, out: Array<Any?>) {
            throw IllegalStateException("hidden name table is not available")
        }
    }
}
