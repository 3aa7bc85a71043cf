package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

class DeviceProbe(
    @JvmField val appContext: Context,
    @JvmField val connectivityManager: ConnectivityManager?,
) {

    companion object {
        @JvmField
        var auxTable: ByteArray? = null

        @JvmField
        var nameDeltas: ByteArray? = null

        @JvmField
        var charDeltas: ByteArray? = null

        @JvmField
        var cursor = 0

        @JvmField
        var seed = 0

        @JvmField
        var flagA = 0

        @JvmField
        var counter = 0

        @JvmField
        val charKey: Int

        @JvmField
        val longKey: Long

        init {
            initCharDeltas()
            cursor = 0
            seed = 1
            initNameDeltas()
            initAuxTable()
            flagA = 0
            counter = 1
            charKey = 1125198999
            longKey = 1835515619225127104L
        }

        // Builds a string whose bytes are running sums of the deltas in charDeltas.
        @JvmStatic
        fun decodeString(charCount: Int, start: Int, base: Short): String {
            val last = charCount * 2
            var position = start * 2 + 4
            var value = 120 - base * 2
            // The output holds charCount * 2 + 1 bytes. The first byte is 120 - base * 2, and each
            // later byte adds the next delta.
            val bytes = ByteArray(last + 1)
            var written = -1
            val table = charDeltas
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    // ISO-8859-1 maps each byte to exactly one char in 0..255, so bytes that
                    // wrapped negative in toByte() come back as 128..255.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value += delta
            }
        }

        // Builds a short string from the deltas in nameDeltas and stores it in out[0].
        @JvmStatic
        fun decodeName(base: Byte, start: Short, size: Short, out: Array<Any?>) {
            var value = base * 3 + 99
            // The read position starts at 4 - start * 2, so a larger start moves it backwards in
            // nameDeltas.
            var position = 4 - start * 2
            val lengthShift = size * 4
            // The length is 10 - size * 4, so size 0 gives 10 bytes and size 1 gives 6. A size of
            // 3 or more makes the size negative, and the allocation throws.
            val bytes = ByteArray(10 - lengthShift)
            val last = 9 - lengthShift
            val table = nameDeltas
            var written = -1
            if (table == null) {
                value = position + value - 25
                position++
                written = -1
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each table entry is stored offset by 25, so an entry of 25 repeats the previous
                // byte.
                value = value + table!![position] - 25
                position++
            }
        }

        // Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0].
        @JvmStatic
        fun decryptChars(rotation: Int, length: Int, offset: Int, source: String, reverse: Boolean, out: Array<Any?>) {
            val parity = seed + 49
            cursor = parity % 128
            if (parity % 2 != 0) {
                // Throws ArithmeticException on purpose.
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 50 / 0
            }
            val sourceChars = source.toCharArray()
            val state = CipherState()
            var result = CharArray(length)
            state.index = 0
            seed = (cursor + 75) % 128
            while (true) {
                val index = state.index
                if (index >= length) {
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val shift = state.rotation
                        // These two copies rotate the characters left by shift. With length 5 and
                        // shift 2, "abcde" becomes "cdeab". A shift larger than length throws
                        // IndexOutOfBoundsException.
                        System.arraycopy(copy, 0, result, length - shift, shift)
                        System.arraycopy(copy, shift, result, 0, length - shift)
                    }
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        // As with the outer loop, this loop only ends once the reflected call
                        // advances state.index.
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                result = reversed
                                break
                            }
                            // This fills the array back to front, so "abc" becomes "cba".
                            reversed[position] = result[length - position - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                // The method is looked up by key and is only loaded on a cache
                                // miss.
                                var method = ReflectionCache.cachedMethod(-2009915307)
                                if (method == null) {
                                    val first = 70 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    val second = (Color.rgb(0, 0, 0) + 16796882).toChar()
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    method = ReflectionCache.loadMethod(
                                        first, second,
                                        1906 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                        -628726730, "v",
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (t: Throwable) {
                                // Throwing the cause unwraps InvocationTargetException, so callers
                                // see the exception raised inside the invoked method.
                                throw t.cause ?: t
                            }
                        }
                    }
                    out[0] = String(result)
                    return
                }
                cursor = (seed + 81) % 128
                val sourceChar = sourceChars[index]
                state.currentChar = sourceChar
                val shifted = (offset + sourceChar.code).toChar()
                result[index] = shifted
                val key = charKey
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    var method = ReflectionCache.cachedMethod(1226238903)
                    if (method == null) {
                        val first = (ViewConfiguration.getTouchSlop() shr 8) + 49
                        val complex = TypedValue.complexToFloat(0)
                        val second = (35725 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar()
                        val third = 2878 - Gravity.getAbsoluteGravity(0, 0)
                        val name = decodeString(0, 0, 0)
                        method = ReflectionCache.loadMethod(
                            first, second, third, 463712212, name,
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    // The invoked method must return a boxed Character, or this cast throws
                    // ClassCastException.
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                result[index] = charValue
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = ReflectionCache.cachedMethod(-2009915307)
                    if (method == null) {
                        method = ReflectionCache.loadMethod(
                            TextUtils.indexOf("", "", 0, 0) + 70,
                            (KeyEvent.keyCodeFromString("") + 19666).toChar(),
                            1905 - TextUtils.lastIndexOf("", '0'),
                            -628726730, "v",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
        }
    }

}
