package com.ixrevan.sns.internal.features.data.network.prooface

import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The outer layer of a selfie message: AES/CBC with PKCS#5 padding under the session's key (the
 * first 16 bytes of SHA-256 of the access token), the IV being the first 16 bytes of iv.
 */
class ProofaceCipher(token: String) {
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).copyOf(16), "AES")

    fun encrypt(payload: ByteArray, iv: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv.copyOf(16)))
            doFinal(payload)
        }
}

/**
 * The inner layer of a selfie message: each part is XORed with a key stream seeded by the key's
 * first byte and first eight bytes.
 */
object ProofaceEncryptor {
    /** A 16-byte key from a seed: the first 16 bytes of SHA-256 of its eight bytes. */
    fun createKey(seed: Long): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(ByteBuffer.allocate(8).putLong(seed).array()).copyOf(16)

    fun encrypt(data: ByteArray, offset: Int, length: Int, intKey: Byte, longKey: Long): ByteArray {
        val stream = ByteArray(length).also { Random(longKey xor intKey.toLong()).nextBytes(it) }
        return ByteArray(length) { (data[offset + it].toInt() xor stream[it].toInt()).toByte() }
    }
}
