/*
 * Reads one string from the device's global settings through the owning SignalCollector's content
 * resolver, with the setting name taken from StateCode.SettingKeys. Each read moves route counters
 * kept on this companion and on SignalCollector, and throws NullPointerException whenever one of
 * the running sums it checks is odd. The companion also turns encoded characters into text:
 * decodeChars feeds each character through two methods fetched from MethodCache. putCombinedLong
 * uses names produced that way to box a long and store it in a map obtained from ValueRegistry.
 * decodeString builds the ISO-8859-1 names handed to MethodCache.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

internal class GlobalSettingReader(private val owner: SignalCollector) : Function0<String?> {
    override fun invoke(): String? {
        // Only an even sum returns the setting; an odd one reads it anyway and then throws.
        val next = routeCounter + 95
        routeMirror = next % 128
        if (next % 2 != 0) {
            getGlobalSetting()
            throw NullPointerException()
        }
        return getGlobalSetting()
    }

    fun getGlobalSetting(): String? {
        // Worked trace from routeCounter 1: invoke gives 96, this gives (96 + 107) % 128 = 75, and
        // the exit sum 75 + 119 = 194 is even, so the value is returned and routeMirror ends at
        // 66.
        routeCounter = (routeMirror + 107) % 128
        val collectorCounter = SignalCollector.routeCounter
        // Twice the or minus the xor of two values equals their sum, so this is collectorCounter +
        // 25, and the check below throws when collectorCounter is even.
        val first = ((collectorCounter or 0x19) shl 1) - (collectorCounter xor 0x19)
        SignalCollector.routeMirror = first % 128
        val firstParity = first % 2
        val resolver = owner.contentResolver
        if (firstParity != 0) {
            throw NullPointerException()
        }
        // This is collectorCounter + 49, which has the same parity as the first sum, so this check
        // passes whenever the first one did.
        val second = ((collectorCounter or 0x31) shl 1) - (collectorCounter xor 0x31)
        SignalCollector.routeMirror = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        // Settings.Global.getString returns null for an absent setting, which invoke passes
        // through as its nullable result.
        val value = Settings.Global.getString(resolver, StateCode.SettingKeys.settingName.value())
        val exit = routeCounter + 119
        routeMirror = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    companion object {

        /**
         * Null until the companion initializer runs initKeyBytes; decodeString reads it as its
         * subtraction table.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        init {
            initKeyBytes()
        }

        @JvmField
        var decodeCounter: Int = 0

        @JvmField
        var decodeMirror: Int = 1

        /**
         * Advanced by invoke, getGlobalSetting and putCombinedLong, and shared by every instance;
         * each update reduces modulo 128.
         */
        @JvmField
        var routeMirror: Int = 0

        @JvmField
        var routeCounter: Int = 1

        /**
         * Combined by xor with a fixed constant in decodeChars to form the mask applied to every
         * decoded value.
         */
        @JvmField
        val seed: Long = -7095471957473027690L

        @JvmStatic
        fun decodeString(base: Byte, length: Int, offset: Short): String {
            // The output holds length * 4 + 1 bytes and the table position starts at 4 - 3 *
            // offset. Each later byte is the previous one minus the table entry at the next
            // position.
            val last = length * 4
            var position = 4 - offset * 3
            var current = base * 2 + 104
            val out = ByteArray(last + 1)
            val table = keyBytes
            var index: Int
            // With a null table, the first byte comes from position minus last instead of from
            // base, and position starts one further along.
            if (table == null) {
                val start = position
                index = 0
                position++
                current = start + -last
            } else {
                index = 0
            }
            while (true) {
                out[index] = current.toByte()
                // With length 0, the single byte is written and returned before the table is read.
                if (index == last) {
                    // ISO-8859-1 maps each byte to the char of the same unsigned value, so
                    // negative bytes become chars 128 to 255.
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = table!![position]
                index++
                position++
                current += -step
            }
        }

        // Stores the long built from both halves into a reflected map
        @JvmStatic
        fun putCombinedLong(low: Long, high: Long) {
            routeMirror = (routeCounter + 123) % 128
            // For low 5 and high 1 the result is 0x100000005. A low value with upper bits set,
            // such as a negative one, also flips bits of the shifted high half.
            val combined = low xor (high shl 32)
            RegistryGuard::class.java.getField("").get(null)
            routeMirror = (routeCounter + 35) % 128
            // Calls a static Long method taking a primitive long, found by a decoded name. The
            // catch rethrows the cause, so failures surface unwrapped rather than as
            // InvocationTargetException.
            val boxed: Any? = try {
                val args = arrayOf<Any?>(combined)
                val length = PointF.length(0.0f, 0.0f)
                // PointF.length(0, 0) is 0, so this sign test always yields key 6397.
                val nameKey = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 6397
                val nameOut = arrayOfNulls<Any>(1)
                decodeChars("", nameOut, nameKey)
                val name = nameOut[0] as String
                val method = Long::class.javaObjectType.getMethod(name, Long::class.javaPrimitiveType)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val registry = ValueRegistry::class.java.getField("").get(null)
            // Calls a no-argument method on the registry to obtain the map that receives the
            // value.
            val map: Any? = try {
                val method = ValueRegistry::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // elapsedRealtime counts milliseconds since boot and is normally positive, so
            // compareTo gives 1 and the key index is 17239.
            val entryKeyIndex = elapsedRealtime.compareTo(0L) + 17238
            val entryKeyOut = arrayOfNulls<Any>(1)
            decodeChars("", entryKeyOut, entryKeyIndex)
            val entryKey = entryKeyOut[0] as String
            // Invokes a two-argument Map method, found by a decoded name, with the decoded key
            // first and the boxed value second.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = boxed
                args[0] = entryKey
                val nameKey = 32496 - KeyEvent.getModifierMetaStateMask().toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeChars("", nameOut, nameKey)
                val name = nameOut[0] as String
                val method = Map::class.java.getMethod(name, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            routeCounter = (routeMirror + 107) % 128
        }

        // Decodes the given characters through reflected helpers and puts the text into out[0]
        @JvmStatic
        fun decodeChars(encoded: String, out: Array<Any?>, key: Int) {
            // The first check throws when decodeCounter is odd. Once it passes, the sum is odd, so
            // adding 73 makes it even and the second check never throws.
            val entry = decodeCounter + 109
            var parity = entry % 128
            decodeMirror = parity
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            parity += 73
            decodeCounter = parity % 128
            if (parity % 2 != 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            val chars: CharArray = encoded.toCharArray()
            // DecodeState carries the key and the index shared with the reflected helpers. This
            // method resets state.index but never increments it, so each loop ends only once the
            // second helper has moved it past the last character.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val current = state.index
                if (current >= chars.size) {
                    break
                }
                decodeCounter = (decodeMirror + 113) % 128
                val symbol = chars[current]
                val decoded: Long = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = symbol.code
                    // Helpers are looked up by id and resolved only on a cache miss, so later
                    // characters reuse the cached Method.
                    var method: Any? = MethodCache.lookup(1515487230)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and first
                        // is 52.
                        val first = 52 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val second = (60692 - MotionEvent.axisFromString("")).toChar()
                        val third = 5955 - View.resolveSize(0, 0)
                        val zero = 0.toByte()
                        val zeroCopy = zero
                        method = MethodCache.resolve(
                            first, second, third, 148978589,
                            decodeString((zeroCopy + 1).toByte(), zeroCopy.toInt(), zero.toShort()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every character's helper result is masked with the same value, seed xor the
                // constant.
                values[current] = decoded xor (seed xor 0xe6f1960ce922c5b0uL.toLong())
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = MethodCache.lookup(2106881226)
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val first = 52 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val second = (Color.alpha(0) + 55223).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val third = uptimeMillis.compareTo(0L) + 3268
                        val zero = 0.toByte()
                        val zeroCopy = zero
                        method = MethodCache.resolve(
                            first, second, third, 790704297,
                            decodeString(zeroCopy, zeroCopy.toInt(), zero.toShort()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    // With empty input, both loops end at once and out[0] receives an empty
                    // string.
                    out[0] = String(result)
                    return
                }
                decodeMirror = (decodeCounter + 3) % 128
                // Keeps only the low 16 bits of each masked value as the output character.
                result[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method: Any? = MethodCache.lookup(2106881226)
                    if (method == null) {
                        val first = 52 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        val second = (TextUtils.indexOf("", '0', 0) + 55224).toChar()
                        val third = (Process.myTid() shr 22) + 3269
                        val zero = 0.toByte()
                        val zeroCopy = zero
                        method = MethodCache.resolve(
                            first, second, third, 790704297,
                            decodeString(zeroCopy, zeroCopy.toInt(), zero.toShort()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun initKeyBytes() {
            // Runs from the companion initializer, so keyBytes is non-null for any decodeString
            // call after class initialization.
            keyBytes = byteArrayOf()
        }
    }
}
