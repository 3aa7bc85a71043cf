package com.zalmeza.android.fpjs_pro_internal

/**
 * The encryption step that [PayloadCipher.encode] hands to its reflective runner: encodes [data]
 * with [key] and answers the encrypted bytes, or throws the key's error.
 */
internal class EncryptCall(
    private val key: ByteCodec,
    private val data: ByteArray,
) : () -> ByteArray {

    override fun invoke(): ByteArray = when (val encoded = key.encode(data)) {
        is Ok -> encoded.value
        is Err -> throw encoded.error
    }
}
