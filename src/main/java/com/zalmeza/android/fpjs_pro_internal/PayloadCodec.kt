package com.zalmeza.android.fpjs_pro_internal

/** Encodes a payload before it is sent and decodes one that was received. */
interface PayloadCodec {
    fun encode(data: ByteArray): ByteArray

    fun decode(data: ByteArray): ByteArray
}
