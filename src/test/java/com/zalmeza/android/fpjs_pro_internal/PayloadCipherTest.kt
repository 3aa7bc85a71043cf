/*
 * Checks PayloadCipher with a self-inverse XOR key: a frame round trip, the decrypt path picked by
 * the frame's mode byte, and the empty result for a frame of another version.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayloadCipherTest {
    // The test's own key: XOR with a fixed byte, its own inverse.
    private val key = ByteCodec { data -> Ok(ByteArray(data.size) { (data[it].toInt() xor 0x5A).toByte() }) }
    private val signals = "device signals".toByteArray()

    @Test
    fun aFrameHidesItsDataAndDecodesBackToIt() {
        val cipher = PayloadCipher(key, key, false)

        val frame = cipher.encode(signals)

        // ISO-8859-1 maps each byte to one character, so this finds the plain text only if its
        // bytes appear unchanged in the frame.
        assertFalse("device signals" in String(frame, Charsets.ISO_8859_1))
        assertArrayEquals(signals, cipher.decode(frame))
    }

    @Test
    fun anEncryptedFrameIsDecryptedWithTheSignKey() {
        val encrypted = (key.encode(signals) as Ok).value
        // An encrypted frame differs from a plain one only in its mode byte: seed + 10.
        val frame = PayloadCipher(key, key, false).encode(encrypted).also { it[2] = (it[0] + 10).toByte() }

        // With true as the third argument, decoding must also undo the XOR applied above and give
        // back the plain signals.
        assertArrayEquals(signals, PayloadCipher(key, key, true).decode(frame))
    }

    @Test
    fun aFrameOfAnotherVersionDecodesToNothing() {
        val frame = PayloadCipher(key, key, false).encode(signals).also { it[1] = (it[0] + 4).toByte() }

        // A frame with an unexpected version byte decodes to an empty array rather than throwing.
        assertEquals(0, PayloadCipher(key, key, false).decode(frame).size)
    }
}
