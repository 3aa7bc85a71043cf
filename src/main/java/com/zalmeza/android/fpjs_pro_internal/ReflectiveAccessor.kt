/*
 * Implements a no-argument function that returns CpuInfo by passing four SeedProvider values to
 * CpuInfoCollector.dispatch. The companion decodes strings in two ways: decodeString builds short
 * strings from keyBytes, and decryptValues runs a 16-round Feistel-style transform over packed
 * ints, using an 18-entry subkey array. That subkey array comes from encodedValues after each
 * entry goes through a reflectively resolved int-to-int method. invokeReflective uses
 * decryptValues to recover method names and a key, then calls them through reflection on Long and
 * on the map returned by MapHolder. The state counters are shared statics, changed on every call,
 * and kept modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

class ReflectiveAccessor(arity: Int) : Lambda<CpuInfo>(arity), Function0<CpuInfo> {

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        init {
            initKey()
        }

        @JvmField
        var decodeState: Int = 0

        @JvmField
        var decodeNext: Int = 1

        @JvmField
        var invokeState: Int = 0

        @JvmField
        var invokeNext: Int = 1

        /**
         * Has 18 entries, which matches the k[0..15] round keys plus k[16] and k[17] used after
         * the 16 rounds in decryptValues.
         */
        @JvmField
        val encodedValues = intArrayOf(
            1461004765, -792493552, 1041369249, 878997378, 1795904673, 236152926, 619437541, 394556458,
            1074248427, -354146167, -811931089, -1596493803, -454252039, -1546153681, -1360168722, -560213232,
            -1040516551, 1260748580
        )

        @JvmStatic
        fun initKey() {
            // Four bytes, so decodeString can read key bytes only at indexes 0 to 3.
            keyBytes = byteArrayOf(48, -53, -22, 107)
        }

        @JvmStatic
        fun decodeString(seed: Byte, offset: Byte, count: Int): String {
            // Byte operands widen to Int here, so the running value is only cut to a byte when it
            // is stored in bytes[i].
            var value = seed * 54 + 68
            // The output is always odd-length: count 0 gives 1 char and count 2 gives 5.
            val length = count * 2 + 1
            // With offset 0 the first key byte read is at index 4. That read happens only when
            // length exceeds 1, so count 0 returns after storing the single seed byte and never
            // touches the key.
            var keyIndex = offset * 3 + 4
            val bytes = ByteArray(length)

            val key = keyBytes
            var i = 0
            // With no key, the start index and the starting value are shifted before the loop.
            if (key == null) {
                keyIndex++
                value += length
            }

            while (true) {
                bytes[i] = value.toByte()
                if (++i == length) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later byte is the previous value plus the next key byte, so bytes form a
                // running sum that starts from seed * 54 + 68.
                value += key!![keyIndex]
                keyIndex++
            }
        }

        // Decodes pairs of packed ints into a string of the given length, stored in out[0]
        @JvmStatic
        fun decryptValues(
            input: IntArray,
            length: Int,
            out: Array<Any?>
        ) {
            // state carries the two Feistel halves (mask and spare) and the read position (pivot)
            // between the round steps and the reflective calls.
            val state = BitTableUtils()
            val chunk = CharArray(4)
            // Each input int yields two chars, its high and low 16 bits, so a pair of ints fills
            // four slots.
            val chars = CharArray(input.size * 2)

            var key = encodedValues
            val decoded: IntArray
            if (key != null) {
                val size = key.size
                decoded = IntArray(size)
                var idx = 0
                while (idx < size) {
                    val next = decodeState + 47
                    decodeNext = next % 128
                    if (next % 2 == 0) {
                        val v = key[idx]
                        val result = try {
                            // Looked up by id in MethodCache. If it is missing, it is resolved
                            // from three computed values, a fixed id, a decoded one-char name and
                            // a single Int parameter. On empty input TextUtils.indexOf returns -1,
                            // so first is 52, the same as 52 - MeasureSpec.getSize(0) in the other
                            // branch.
                            var method = MethodCache.lookup(1299132072)
                            if (method == null) {
                                val first = TextUtils.indexOf("", '0', 0) + 53
                                val minVolume = AudioTrack.getMinVolume()
                                val second = (40761 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                                val third = 6421 - TextUtils.indexOf("", "", 0)
                                method = MethodCache.resolve(
                                    first,
                                    second,
                                    third,
                                    534407883,
                                    decodeString(1, 0, 0),
                                    arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, v) as Int
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the target method, so
                            // rethrowing the cause lets callers see the original exception.
                            throw e.cause ?: e
                        }
                        decoded[idx] = result
                        idx = idx shr 1
                        continue
                    }
                    val v = key[idx]
                    val result = try {
                        var method = MethodCache.lookup(1299132072)
                        if (method == null) {
                            val first = 52 - View.MeasureSpec.getSize(0)
                            val second = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 40761).toChar()
                            // getPackedPositionChild(0L) is -1 for a group position, so third is
                            // 6421, matching the 6421 - indexOf("", "", 0) form above.
                            val third = ExpandableListView.getPackedPositionChild(0L) + 6422
                            method = MethodCache.resolve(
                                first,
                                second,
                                third,
                                534407883,
                                decodeString(1, 0, 0),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, v) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[idx] = result
                    idx++
                }
            } else {
                decoded = key
            }

            // decoded is read only for its size, which equals key.size. The subkeys actually used
            // come from the second pass below.
            val size = decoded.size
            val k = IntArray(size)

            if (key != null) {
                val current = (decodeNext + 79) % 128
                decodeState = current
                val keySize = key.size
                val newKey = IntArray(keySize)
                decodeNext = (current + 65) % 128
                // Every encodedValues entry is sent through the same int-to-int method, and the
                // results replace key before being copied into k.
                for (i in 0 until keySize) {
                    val v = key[i]
                    val result = try {
                        var method = MethodCache.lookup(1299132072)
                        if (method == null) {
                            val first = TextUtils.getCapsMode("", 0, 0) + 52
                            val second = (ExpandableListView.getPackedPositionType(0L) + 40761).toChar()
                            val third = 6421 - (KeyEvent.getMaxKeyCode() shr 16)
                            method = MethodCache.resolve(
                                first,
                                second,
                                third,
                                534407883,
                                decodeString(1, 0, 0),
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, v) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    newKey[i] = result
                }
                key = newKey
            }
            System.arraycopy(key, 0, k, 0, size)

            state.pivot = 0
            // Each pass consumes the two ints at state.pivot and state.pivot + 1, so input is
            // expected to have an even length. This body never assigns state.pivot, so progress
            // depends on the reflective call at the end, which receives state.
            while (state.pivot < input.size) {
                decodeState = (decodeNext + 73) % 128
                var position = state.pivot
                val v1 = input[position]
                // An int is split into its high and low 16-bit halves as chars, then reassembled
                // into mask and spare.
                chunk[0] = (v1 shr 16).toChar()
                chunk[1] = v1.toChar()
                position++
                val v2 = input[position]
                chunk[2] = (v2 shr 16).toChar()
                chunk[3] = v2.toChar()
                state.mask = (chunk[0].code shl 16) + chunk[1].code
                state.spare = (chunk[2].code shl 16) + chunk[3].code

                // Reversing k puts the subkeys in reverse order for the rounds. The matching
                // reverse after the rounds restores k for the next block.
                BitTableUtils.reverseArray(k)
                var idx = 0
                while (idx < 16) {
                    val next = decodeState + 29
                    decodeNext = next % 128
                    if (next % 2 == 0) {
                        // Each round xors a subkey into mask, mixes it through
                        // BitTableUtils.tableMix, and combines the result with state through the
                        // reflective method. It then swaps the halves, so spare gets the new value
                        // and mask gets the old spare.
                        state.mask = state.mask xor k[idx]
                        val t = BitTableUtils.tableMix(state.mask)
                        val result = try {
                            var method = MethodCache.lookup(63485357)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                method = MethodCache.resolve(
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 85,
                                    (1 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                                    250 - (android.os.Process.myPid() shr 22),
                                    1367208398,
                                    "A",
                                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, state, t, state, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.mask = state.spare
                        state.spare = result
                        idx += 3
                        continue
                    }
                    state.mask = state.mask xor k[idx]
                    val t = BitTableUtils.tableMix(state.mask)
                    val result = try {
                        var method = MethodCache.lookup(63485357)
                        if (method == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            method = MethodCache.resolve(
                                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 87,
                                TextUtils.getTrimmedLength("").toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 250,
                                1367208398,
                                "A",
                                arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, t, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.mask = state.spare
                    state.spare = result
                    idx++
                }

                // This undoes the final half swap, then whitens the halves with k[16] and k[17].
                val mask = state.mask
                val aux = state.spare
                state.mask = aux
                state.spare = mask
                val newAux = mask xor k[16]
                state.spare = newAux
                val newMask = aux xor k[17]
                state.mask = newMask
                // The unsigned shift keeps the high char free of sign bits, so a negative newMask
                // such as 0x80000001 gives chars 0x8000 and 0x0001.
                chunk[0] = (newMask ushr 16).toChar()
                chunk[1] = newMask.toChar()
                chunk[2] = (newAux ushr 16).toChar()
                chunk[3] = newAux.toChar()
                BitTableUtils.reverseArray(k)
                // Two input ints map to four chars, so block pivot p writes chars[2p] through
                // chars[2p+3]. For pivot 2, that is chars 4 to 7.
                val offset = state.pivot * 2
                chars[offset] = chunk[0]
                chars[offset + 1] = chunk[1]
                chars[offset + 2] = chunk[2]
                chars[offset + 3] = chunk[3]

                try {
                    var method = MethodCache.lookup(743063861)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val first = 53 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        val second = TextUtils.indexOf("", "", 0, 0).toChar()
                        val third = 3579 - (KeyEvent.getMaxKeyCode() shr 16)
                        method = MethodCache.resolve(
                            first,
                            second,
                            third,
                            2130642262,
                            decodeString(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Trailing padding is cut off: two input pairs decode to 8 chars, and length 7 keeps
            // the first 7.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        fun invokeReflective(
            low: Long,
            high: Long
        ) {
            invokeState = (invokeNext + 23) % 128
            // The high half moves into the top 32 bits. A negative low sign-extends, so its upper
            // bits flip those of high. For example, low = 5 and high = 1 give 0x100000005.
            val combined = low xor (high shl 32)
            // Reading a static field initialises ReflectionAnchor if it has not been initialised yet;
            // the value itself is discarded.
            ReflectionAnchor::class.java.getField("vD14832N6715").get(null)
            invokeNext = (invokeState + 15) % 128

            val boxed = try {
                val args = arrayOf<Any?>(combined)
                val encoded = intArrayOf(1723731005, 514915505, -1175989867, -1721119385)
                // getScrollBarFadeDuration() shr 16 is 0 for durations under 65536 ms, giving a
                // length of 7 for the 8 chars that the 4 ints decode to.
                val nameLength = 7 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                val result = arrayOfNulls<Any>(1)
                decryptValues(encoded, nameLength, result)
                val name = result[0] as String
                // The decoded name selects a public method on the boxed Long class that takes a
                // primitive long. It is invoked with a null receiver, so it must be static, and
                // its return value is kept as boxed.
                val method = Long::class.javaObjectType.getMethod(name, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The map comes from the INSTANCE singleton's D8871 method, called reflectively.
            val holder = MapHolder::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = MapHolder::class.java.getMethod("D8871")
                method.isAccessible = true
                method.invoke(holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val keyEncoded = intArrayOf(1683056948, 338620686)
            // TextUtils.lastIndexOf on an empty string returns -1, so the key keeps 3 of its 4
            // decoded chars.
            val keyLength = TextUtils.lastIndexOf("", '0') + 4
            val keyResult = arrayOfNulls<Any>(1)
            decryptValues(keyEncoded, keyLength, keyResult)
            val key = keyResult[0] as String

            try {
                val args = arrayOfNulls<Any>(2)
                // Arguments are passed as (key, boxed) to a decoded Map method with two Object
                // parameters.
                args[1] = boxed
                args[0] = key
                val methodEncoded = intArrayOf(1104468506, 1633198853)
                // getFadingEdgeLength() shr 16 is 0 for typical lengths, so 3 chars are kept.
                val methodLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 3
                val methodResult = arrayOfNulls<Any>(1)
                decryptValues(methodEncoded, methodLength, methodResult)
                val methodName = methodResult[0] as String
                val method = Map::class.java.getMethod(methodName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Four SeedProvider.next() values are taken, in this order: sixth, third, then the first and
     * seventh arguments as the call is evaluated. Reordering these lines changes which drawn value
     * reaches which parameter.
     */
    fun createCpuInfo(): CpuInfo {
        invokeState = (invokeNext + 1) % 128
        val current = CpuInfoCollector.state
        // Like the sums in IntProbe, ((current or 3) shl 1) - (current xor 3) equals current + 3,
        // so state 0 gives 3.
        CpuInfoCollector.nextState = (((current or 3) shl 1) - (current xor 3)) % 128
        val args = arrayOfNulls<Any>(0)
        val sixth = SeedProvider.next()
        val third = SeedProvider.next()
        val info = CpuInfoCollector.dispatch(
            SeedProvider.next(),
            2103380573,
            third,
            -2103380571,
            args,
            sixth,
            SeedProvider.next()
        ) as CpuInfo
        val after = CpuInfoCollector.state
        // This is the same identity with 0x4f, adding 79 modulo 128.
        CpuInfoCollector.nextState = (((after or 0x4f) shl 1) - (after xor 0x4f)) % 128
        val i = invokeNext + 55
        invokeState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return info
    }

    /**
     * The Function0 entry point. It steps invokeNext from invokeState, then delegates to
     * createCpuInfo, which also updates the invoke counters.
     */
    override fun invoke(): CpuInfo {
        val i = invokeState + 103
        invokeNext = i % 128
        val parity = i % 2
        val info = createCpuInfo()
        if (parity == 0) {
            val unused = 90 / 0
        }
        val i2 = invokeState + 7
        invokeNext = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return info
    }
}
