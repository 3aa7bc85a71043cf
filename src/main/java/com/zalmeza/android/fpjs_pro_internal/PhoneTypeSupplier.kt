/*
 * Maps TelephonyManager.phoneType to a PhoneType, obtaining the TelephonyManager through
 * TelephonyDataSource.dispatch with the source given to the constructor. The companion's static
 * init fills keyBytes through initKey, and unpack and decrypt read those bytes to build strings.
 * decrypt runs a per-character loop whose steps are Methods fetched from MethodCache and invoked
 * reflectively. storeLongValue merges two longs, boxes the result through a Long method named by
 * decrypt, and puts it into a map reached by reflection under a key decrypt also produces. The
 * flowState and flowStep counters are shared statics touched by invoke, detectPhoneType and
 * storeLongValue.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method

/**
 * The constructor's source is passed as the single dispatch argument each time a TelephonyManager
 * is needed.
 */
class PhoneTypeSupplier(@JvmField val context: TelephonyDataSource) : () -> PhoneType {

    fun detectPhoneType(): PhoneType {
        val next = flowState + 109
        flowStep = next % 128
        val parity = next % 2
        val source = this.context
        if (parity == 0) {
            val args = arrayOf<Any?>(source)
            val noise = NoiseSource.next()
            val noise1 = NoiseSource.next()
            val noise2 = NoiseSource.next()
            val phoneType = (TelephonyDataSource.dispatch(
                noise1, NoiseSource.next(), noise, -1588400053, args, noise2, 1588400054
            ) as TelephonyManager).phoneType
            val trap = 82 / 0
            when (phoneType) {
                TelephonyManager.PHONE_TYPE_NONE -> {
                    val unknown = PhoneType.Unknown
                    flowState = (flowStep + 105) % 128
                    return unknown
                }
                TelephonyManager.PHONE_TYPE_GSM -> return PhoneType.Gsm
                TelephonyManager.PHONE_TYPE_CDMA -> return PhoneType.Cdma
                TelephonyManager.PHONE_TYPE_SIP -> return PhoneType.Sip
            }
        } else {
            val args = arrayOf<Any?>(source)
            val noise = NoiseSource.next()
            val noise1 = NoiseSource.next()
            val noise2 = NoiseSource.next()
            val phoneType = (TelephonyDataSource.dispatch(
                noise1, NoiseSource.next(), noise, -1588400053, args, noise2, 1588400054
            ) as TelephonyManager).phoneType
            // Only the NONE case moves flowState before returning. GSM, CDMA and SIP return
            // directly.
            when (phoneType) {
                TelephonyManager.PHONE_TYPE_NONE -> {
                    val unknown = PhoneType.Unknown
                    flowState = (flowStep + 105) % 128
                    return unknown
                }
                TelephonyManager.PHONE_TYPE_GSM -> return PhoneType.Gsm
                TelephonyManager.PHONE_TYPE_CDMA -> return PhoneType.Cdma
                TelephonyManager.PHONE_TYPE_SIP -> return PhoneType.Sip
            }
        }
        // Any phoneType other than the four handled constants ends here.
        throw Exception()
    }

    companion object {

        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * Companion initializers and init blocks run in textual order. keyBytes is first set to
         * null and then replaced here. Moving its declaration below this block would reset it to
         * null after initKey.
         */
        init {
            initKey()
        }

        // Control-flow counters; they only steer the opaque branches.
        @JvmField
        var flowState: Int = 0

        @JvmField
        var flowStep: Int = 1

        /**
         * Within this file these three salts are used only in decrypt's per-character XOR.
         */
        @JvmField
        val longSalt: Long = -8233799196330309486L

        @JvmField
        val intSalt: Int = 1725286546

        @JvmField
        val charSalt: Char = '\u2977'

        // Builds a string from the key bytes, starting at the given offsets.
        @JvmStatic
        fun unpack(first: Byte, second: Byte, third: Byte): String {
            // Produces third·4 + 1 bytes. The first byte is second + 102. Each following byte
            // subtracts keyBytes at a position that starts at first + 4 and advances before each
            // read. For example, with first 0, second 0 and third 1, five bytes come out: 102,
            // then 102 − key[5], then that minus key[6], and so on up to key[8].
            val last = third * 4
            var value = second + 102
            var position = first + 4
            val bytes = ByteArray(last + 1)
            val key = keyBytes
            var index: Int
            if (key == null) {
                index = 0
                value = position + -value
            } else {
                index = 0
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    // The deprecated hibyte constructor with hibyte 0 maps each byte to a char
                    // from 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                index++
                value += -key!![position]
            }
        }

        // Decodes an obfuscated string; the result is stored in out[0].
        @JvmStatic
        fun decrypt(keyChar: Char, shift: Int, encoded: String, seed: String, out: Array<Any?>) {
            // The seed must have at least four chars, because the loop reads seedCopy[index % 4].
            // The indices returned by the reflective steps must also fall inside table and
            // seedCopy. The output always has exactly as many chars as encoded.
            val mask = 0x8dbbab4166d5c892uL.toLong()
            val seedChars = seed.toCharArray()
            val encodedChars = encoded.toCharArray()
            val tableChars = "".toCharArray()
            val state = CipherState()
            val seedLength = seedChars.size
            val seedCopy = CharArray(seedLength)
            val tableLength = tableChars.size
            val table = CharArray(tableLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            System.arraycopy(tableChars, 0, table, 0, tableLength)
            // Only the first seed char is mixed with keyChar; the rest are used as given.
            seedCopy[0] = (seedCopy[0].code xor keyChar.code).toChar()
            table[2] = (table[2].code + shift.toChar().code).toChar()
            val resultLength = encodedChars.size
            val result = CharArray(resultLength)
            state.index = 0
            while (state.index < resultLength) {
                val tableIndexArgs = arrayOf<Any?>(state)
                val tableIndex = try {
                    // Each step looks its Method up by a fixed int id and resolves it only on a
                    // cache miss. The platform calls in the resolve arguments, such as a value
                    // shifted right by 16, reduce to fixed numbers for ordinary device values.
                    var method = MethodCache.lookup(528238139)
                    if (method == null) {
                        method = MethodCache.resolve(
                            Process.getGidForName("") + 87,
                            (Color.rgb(0, 0, 0) + 16832840).toChar(),
                            423 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), 1305018968, "",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *tableIndexArgs) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so the cause is rethrown to surface the original
                    // error.
                    throw e.cause ?: e
                }
                val seedIndexArgs = arrayOf<Any?>(state)
                val key = keyBytes
                val seedIndex = try {
                    var method = MethodCache.lookup(-1013236775)
                    if (method == null) {
                        val id = 52 - (Process.myTid() shr 22)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val idChar = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 55222).toChar()
                        val offset = 3269 - TextUtils.getOffsetAfter("", 0)
                        val first = (key!![1] + 1).toByte()
                        val second = (-first).toByte()
                        method = MethodCache.resolve(
                            id, idChar, offset, -1859223622,
                            unpack(first, second, (second - 1).toByte()), arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *seedIndexArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The three reflective calls run in a fixed order on the same state object.
                // tableIndex and seedIndex come first, then the void step that receives the
                // scrambled seed char and the table char.
                val scrambled = seedCopy[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                try {
                    val args = arrayOf<Any?>(state, scrambled, tableChar.code)
                    var method = MethodCache.lookup(-523427508)
                    if (method == null) {
                        val id = 51 - TextUtils.indexOf("", '0', 0, 0)
                        val idChar = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 42043).toChar()
                        val offset = View.combineMeasuredStates(0, 0) + 2308
                        val types = arrayOf<Class<*>>(
                            Any::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                        )
                        method = MethodCache.resolve(id, idChar, offset, -1300732625, "", types)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scrambledSeed = seedCopy[seedIndex].code * 32718
                val nextTableChar = table[tableIndex]
                val replacement = try {
                    val args = arrayOf<Any?>(scrambledSeed, nextTableChar.code)
                    var method = MethodCache.lookup(1175171274)
                    if (method == null) {
                        val id = 51 - MotionEvent.axisFromString("")
                        val idChar = (58885 - Color.green(0)).toChar()
                        val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 6886
                        val first = (key!![1] + 1).toByte()
                        val second = (first + 1).toByte()
                        val name = unpack(first, second, second)
                        val types = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        method = MethodCache.resolve(id, idChar, offset, 348058793, name, types)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The table and seed slots at seedIndex are both overwritten, so later iterations
                // read the updated chars, not the originals.
                table[seedIndex] = replacement
                val current = state.value
                seedCopy[seedIndex] = current
                val position = state.index
                // The salt and mask term does not depend on position. Each output char is
                // therefore state.value XOR the encoded char XOR one fixed value, truncated to a
                // char.
                result[position] = ((current.code xor encodedChars[position].code).toLong()
                        xor (longSalt xor mask)
                        xor (intSalt.toLong() xor mask).toInt().toLong()
                        xor (charSalt.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initKey() {
            // Every call replaces keyBytes with a new empty array. unpack and decrypt read
            // whatever is present at that moment.
            keyBytes = byteArrayOf()
        }

        // Boxes the combined value through a looked-up method and puts it into a looked-up map.
        @JvmStatic
        fun storeLongValue(value: Long, high: Long) {
            flowState = (flowStep + 123) % 128
            // The high word is shifted into the upper 32 bits and XORed with value. For example,
            // value 5 and high 1 give 4294967301. A negative value has its own upper bits set, and
            // those are flipped by high.
            val combined = value xor (high shl 32)
            FieldSource::class.java.getField("").get(null)
            flowState = (flowStep + 37) % 128
            // The boxing method's name comes from decrypt and is looked up on java.lang.Long with
            // a primitive long parameter, then invoked statically.
            val boxed = try {
                val args = arrayOf<Any?>(combined)
                val key = 849238485 - View.getDefaultSize(0, 0)
                val keyChar = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                decrypt(keyChar, key, "", "", nameOut)
                val name = nameOut[0] as String
                val method = Long::class.javaObjectType.getMethod(name, Long::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The map is fetched by invoking a MapSource method on the object read from a static
            // MapSource field.
            val holder = MapSource::class.java.getField("").get(null)
            val map = try {
                val method = MapSource::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            // The sign term is −1, 0 or +1. Because thread CPU time is never below 0 in normal
            // use, it contributes +1 to the decrypt shift.
            val key = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1975994192
            val keyChar = (Gravity.getAbsoluteGravity(0, 0) + 63434).toChar()
            val keyOut = arrayOfNulls<Any>(1)
            decrypt(keyChar, key, "", "", keyOut)
            val mapKey = keyOut[0] as String
            // The method name is decrypted at run time. It is resolved on java.util.Map with two
            // Object parameters and invoked with the decrypted key and the boxed value.
            try {
                val args = arrayOf<Any?>(mapKey, boxed)
                val nameKey = KeyEvent.getDeadChar(0, 0) + 579003373
                val nameChar = (((Process.getThreadPriority(0) + 20) shr 6) + 39003).toChar()
                val nameOut = arrayOfNulls<Any>(1)
                decrypt(nameChar, nameKey, "", "", nameOut)
                val name = nameOut[0] as String
                val method = Map::class.java.getMethod(name, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    override fun invoke(): PhoneType {
        // From the initial flowState of 0, detectPhoneType computes 0 + 109 = 109. That value is
        // odd, so the second branch reads phoneType. invoke then moves flowStep again from
        // whatever flowState holds after detection.
        flowStep = (flowState + 45) % 128
        val phoneType = detectPhoneType()
        flowStep = (flowState + 61) % 128
        return phoneType
    }
}
