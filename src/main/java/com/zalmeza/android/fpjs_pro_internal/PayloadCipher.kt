/*
 * Frames a payload and unframes it. encode can first encrypt the data through a call, looked up by
 * reflection, that holds encryptionKey. It then writes a four-byte header offset by a random seed,
 * random filler of 0 to 127 bytes, a random seven-byte key, and the data XORed with that key.
 * decode reads the same layout back and rejects frames with a bad header. It then undoes the XOR,
 * and when the mode byte marks the payload as encrypted, it passes the bytes through
 * signKey.encode.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.random.Random

class PayloadCipher(
    @JvmField val encryptionKey: ByteCodec,
    @JvmField val signKey: ByteCodec,
    @JvmField val useEncryption: Boolean
) : PayloadCodec {

    companion object {
        /**
         * Mode values stored in the third header byte; decode accepts only these two.
         */
        private const val ENCRYPTION_MAGIC_BYTE = 10
        private const val NO_ENCRYPTION_MAGIC_BYTE = 7

        /**
         * Adds as unsigned bytes and keeps the low 8 bits: seed 254 plus 3 wraps to 1.
         */
        @JvmStatic
        fun addMod(x: Byte, y: Byte): Byte =
            (x.toUByte().toUInt() + y.toUByte().toUInt()).toUByte().toByte()

        /**
         * Reverses addMod and returns a value in 0..255: a stored 1 minus seed 254 gives 3.
         */
        @JvmStatic
        fun subMod(x: Byte, y: Byte): Int =
            (x.toUByte().toUInt() - y.toUByte().toUInt()).toUByte().toInt()
    }

    override fun encode(data: ByteArray): ByteArray {
        var dataToProcess: ByteArray? = data
        if (useEncryption) {
            val task = EncryptCall(encryptionKey, data)
            // The target method is resolved reflectively and cached by id.
            val encrypted = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = 1
                args[1] = task
                args[0] = 0L
                var method = MethodCache.lookup(-1218204385)
                if (method == null) {
                    val lookupIndex = 51 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val lookupChar = (Process.myTid() shr 22).toChar()
                    val lookupOffset = 1077 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val nameArgs = arrayOfNulls<Any>(1)
                    ByteCodec.decodeName(0, 0, 0, nameArgs)
                    method = MethodCache.resolve(
                        lookupIndex,
                        lookupChar,
                        lookupOffset,
                        -438900356,
                        nameArgs[0] as String,
                        arrayOf(
                            Long::class.javaPrimitiveType,
                            Function0::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                    )
                }
                (method as Method).invoke(null, *args) as Result2<*, *>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A failed encryption gives null here, and encode then returns an empty array.
            dataToProcess = ResultAccess.getOrNull(encrypted) as ByteArray?
        }
        if (dataToProcess == null) {
            return byteArrayOf()
        }

        val random = Random.Default
        val seed = random.nextInt().toByte()
        // The key size is stored in one header byte and read back as 0..255, so it stays in
        // 0..127.
        val keyByteSize = random.nextInt(128)
        // The key follows the four fixed header bytes and the filler. With keyByteSize 5, the key
        // fills 9..15 and the data starts at 16.
        val secretKeyOffset = keyByteSize + 4
        val result = ByteArray(keyByteSize + 11 + dataToProcess.size)

        result[0] = seed
        result[1] = addMod(seed, 3.toByte())
        result[2] = addMod(
            seed,
            if (useEncryption) ENCRYPTION_MAGIC_BYTE.toByte() else NO_ENCRYPTION_MAGIC_BYTE.toByte()
        )
        // Each header byte is stored relative to the seed, so a reader gets the values back by
        // subtracting data[0].
        result[3] = addMod(seed, keyByteSize.toByte())

        val xorKey = ByteArray(keyByteSize)
        random.nextBytes(xorKey)
        for (i in 0 until keyByteSize) {
            result[i + 4] = xorKey[i]
        }
        val secretKey = ByteArray(7)
        random.nextBytes(secretKey)
        for (i in 0 until 7) {
            result[secretKeyOffset + i] = secretKey[i]
        }

        val headersSize = keyByteSize + 11
        for (i in dataToProcess.indices) {
            // The key repeats every seven bytes: data byte 9 is XORed with secretKey[2].
            result[i + headersSize] = (secretKey[i % 7].toInt() xor dataToProcess[i].toInt()).toByte()
        }
        return result
    }

    override fun decode(data: ByteArray): ByteArray {
        // Fewer than four bytes cannot hold the header, so the result is empty.
        if (data.size < 4) {
            return byteArrayOf()
        }
        val seed = data[0]
        var isEncrypted = true
        val version = subMod(data[1], seed)
        val mode = subMod(data[2], seed)
        val decoded: ByteArray
        // The frame is accepted only with version 3, a known mode and enough bytes for the filler
        // and key. A frame of exactly keySize + 11 bytes decodes to an empty array.
        if (version == 3 && listOf(NO_ENCRYPTION_MAGIC_BYTE, ENCRYPTION_MAGIC_BYTE).contains(mode) &&
            subMod(data[3], seed) + 11 <= data.size
        ) {
            val keySize = subMod(data[3], seed)
            val headersSize = keySize + 11
            val secretKey = data.copyOfRange(keySize + 4, headersSize)
            val resultSize = data.size - headersSize
            decoded = ByteArray(resultSize)
            // offset equals headersSize, the position of the first data byte.
            val offset = data.size - resultSize
            for (i in 0 until resultSize) {
                decoded[i] = (data[offset + i].toInt() xor secretKey[i % 7].toInt()).toByte()
            }
            if (mode != ENCRYPTION_MAGIC_BYTE) {
                isEncrypted = false
            }
        } else {
            decoded = byteArrayOf()
            isEncrypted = false
        }
        if (decoded.isEmpty()) {
            return decoded
        }
        if (!isEncrypted) {
            return decoded
        }
        // Only the encrypted mode reaches signKey.encode; if that fails, the result is an empty
        // array.
        return ResultAccess.getOrDefault(signKey.encode(decoded), byteArrayOf())
    }
}
