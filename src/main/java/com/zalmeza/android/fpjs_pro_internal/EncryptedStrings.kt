package com.zalmeza.android.fpjs_pro_internal

/**
 * The encrypted string table read by [ConfigHolder.decodedValue]: entry [ConfigHolder.getCode]
 * holds that key's ciphertext as a ByteArray. The ciphertexts are not part of this tree, so the
 * table is blank and reading an entry fails.
 */
object EncryptedStrings {
    @JvmField
    val values: Array<Any?> = arrayOf()
}
