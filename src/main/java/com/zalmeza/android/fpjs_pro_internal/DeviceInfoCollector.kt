/*
 * Reports total storage bytes and total memory through TimingSource, and keeps companion helpers
 * that rebuild strings at run time from key tables. Each getter runs its query inside a
 * vD14832N6715 block and takes 0 from the result's getOrDefault when the query fails. The
 * companion init fills both key arrays and unpacks the char table before any helper runs, and
 * every helper reads those shared fields. decodeChars turns a slice of that table into a string,
 * one char at a time, through methods found in MethodCache, and moves a shared DecodeState cursor
 * between steps. decodeString and decodeMethodName build byte strings from running differences
 * over their keys.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.StatFs
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.ByteBuffer

/**
 * Both constructor fields are nullable and are dereferenced with !! inside the query blocks, so a
 * null field fails its query and that getter returns 0.
 */
class DeviceInfoCollector(
    @JvmField val activityManager: ActivityManager?,
    @JvmField val statFs: StatFs?
) : TimingSource {

    // Falls back to 0 when the query fails.
    override fun getTotalStorage(): Long {
        return vD14832N6715 {
            statFs!!.totalBytes
        }.getOrDefault(0L)
    }

    // Falls back to 0 when the query fails.
    override fun getTotalMemory(): Long {
        return vD14832N6715 {
            // getMemoryInfo fills this MemoryInfo in place, so totalMem is read only after the
            // call has filled it.
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager!!.getMemoryInfo(memoryInfo)
            memoryInfo.totalMem
        }.getOrDefault(0L)
    }

    companion object {
        @JvmField
        var stringKey: ByteArray? = null

        @JvmField
        var methodNameKey: ByteArray? = null

        @JvmField
        var keyBytesBIndex: Int = 0

        @JvmField
        var keyBytesBStep: Int = 0

        @JvmField
        var keyBytesAIndex: Int = 0

        @JvmField
        var keyBytesAStep: Int = 0

        @JvmField
        var branchSeed = 0

        @JvmField
        var branchCounter = 0

        @JvmField
        var branchToggle = 0

        @JvmField
        val encodedChars: CharArray

        @JvmField
        val charDecodeKey: Long

        /**
         * Runs once when the class loads, so both key arrays are set and the char table is
         * unpacked before any static helper runs. The vals encodedChars and charDecodeKey must be
         * assigned here because they have no initializer.
         */
        init {
            initStringKey()
            keyBytesBIndex = 0
            keyBytesBStep = 1
            initMethodNameKey()
            keyBytesAIndex = 0
            keyBytesAStep = 1
            // Unpacks the char table from the string's bytes, two bytes per char.
            val chars = CharArray(1959)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1959)
            encodedChars = chars
            // Passed unchanged as the third argument to the transform method in decodeChars, on
            // every char.
            charDecodeKey = -2804309938189470259L
        }

        @JvmStatic
        fun queryContext(context: Context, firstInt: Int, secondInt: Int, thirdInt: Int): Array<Any?>? {
            // The context and the three ints go into args in call order. The two keys passed below
            // cancel to 0, and the four NoiseSource values fill the slots dispatch ignores.
            val args = arrayOf<Any?>(context, firstInt, secondInt, thirdInt)
            val component9 = NoiseSource.next()
            @Suppress("UNCHECKED_CAST")
            return dispatch(
                NoiseSource.next(), NoiseSource.next(), 1766338943, component9, args,
                NoiseSource.next(), -1766338943
            ) as Array<Any?>?
        }

        /**
         * Opaque router of this class: the branch is [keyA] + [keyB] (third and last arguments);
         * the other ints are noise. [queryContext] asks for branch 0, a check on its context and
         * three ints whose body is not part of this tree, so every branch fails.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun dispatch(noiseA: Int, noiseB: Int, keyA: Int, noiseC: Int, args: Array<Any?>, noiseD: Int, keyB: Int): Any? =
            throw UnsupportedOperationException("DeviceInfoCollector branch ${keyA + keyB} is not available")

        /**
         * Decodes a method name from [methodNameKey].
         */
        @JvmStatic
        fun decodeMethodName(start: Byte, length: Short, seed: Short): String {
            // index is incremented before each read, so the first key byte read is
            // methodNameKey[start + 5].
            var index = start + 4
            var value = 101 - seed * 3
            // The output holds length * 2 + 1 bytes. For example, length 1 gives lastIndex 2, so
            // three bytes are written, and each byte after the first is the previous value minus
            // the next key byte.
            val lastIndex = length * 2
            val bytes = ByteArray(lastIndex + 1)
            val key = methodNameKey
            var position: Int
            if (key == null) {
                value = -value + lastIndex
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == lastIndex) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    return java.lang.String(bytes, 0).toString()
                }
                value = -key!![index] + value
                position = next
            }
        }

        /**
         * Decodes [length] chars of [encodedChars] starting at [offset] with [key]; the result is stored in out[0].
         */
        @JvmStatic
        fun decodeChars(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // The cursor is passed to the advance method after each step. The loops end only when
            // cursor.position reaches length, so they depend on that call moving it forward.
            val cursor = DecodeState()
            val values = LongArray(length)
            cursor.position = 0
            lateinit var error: Throwable
            // The first pass turns each encoded char into a long in values, and the second pass
            // narrows those longs into chars. Every break is preceded by an assignment to error,
            // so the lateinit read after the loop is always initialized.
            while (true) {
                val position = cursor.position
                if (position >= length) {
                    val chars = CharArray(length)
                    cursor.position = 0
                    // These are shared counters. For example, with branchCounter 0, branchSeed
                    // becomes 81 and step becomes 144, which is even and selects the first path.
                    branchSeed = (branchCounter + 81) % 128
                    while (true) {
                        val charPosition = cursor.position
                        if (charPosition >= length) {
                            out[0] = String(chars)
                            return
                        }
                        val step = branchSeed + 63
                        branchCounter = step % 128
                        if (step % 2 == 0) {
                            // toInt().toChar() keeps only the low 16 bits of the decoded long.
                            chars[charPosition] = values[charPosition].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = cursor
                                args[0] = cursor
                                // Both passes try MethodCache.lookup first and call
                                // MethodCache.resolve only on a miss, so later chars reuse the
                                // cached Method.
                                val cached = MethodCache.lookup(-720328195)
                                ((cached
                                    ?: MethodCache.resolve(
                                        51 - TextUtils.indexOf("", ""),
                                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                        2464 - Gravity.getAbsoluteGravity(0, 0), -2019168866, "a",
                                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                    )) as Method).invoke(null, *args)
                            } catch (thrown: Throwable) {
                                error = thrown
                                break
                            }
                            throw NullPointerException()
                        }
                        chars[charPosition] = values[charPosition].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var cached = MethodCache.lookup(-720328195)
                            if (cached == null) {
                                val resolveArg = 50 - TextUtils.lastIndexOf("", '0', 0, 0)
                                val resolveCharArg = (-1 - TextUtils.indexOf("", '0')).toChar()
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                cached = MethodCache.resolve(
                                    resolveArg, resolveCharArg,
                                    2465 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                                    -2019168866, "a", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                                )
                            }
                            (cached as Method).invoke(null, *args)
                        } catch (thrown: Throwable) {
                            error = thrown
                            break
                        }
                        branchCounter = (branchSeed + 21) % 128
                    }
                    break
                }
                // Reads encodedChars[offset + position], so offset + length must not exceed the
                // table's 1959 chars.
                val encoded = encodedChars[offset + position]
                val args: Array<Any?>
                var method: Any?
                try {
                    // The char's code is boxed as an Int to match the single int parameter the
                    // method is resolved with.
                    args = arrayOf(encoded.code)
                    method = MethodCache.lookup(-1491988058)
                } catch (thrown: Throwable) {
                    error = thrown
                    break
                }
                val keyTable = methodNameKey
                val encodedValue: Long
                try {
                    if (method == null) {
                        val resolveArg = 51 - Color.green(0)
                        val resolveCharArg = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                        val resolveOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 5904
                        // The method name comes from decodeMethodName, using byte 2 of
                        // methodNameKey as its start and that byte plus one as both its length and
                        // its seed.
                        val nameStart = keyTable!![2]
                        val nameLength = (nameStart + 1).toByte()
                        method = MethodCache.resolve(
                            resolveArg, resolveCharArg, resolveOffset, -173582907,
                            decodeMethodName(nameStart, nameLength.toShort(), nameLength.toShort()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
                        )
                    }
                    // A return value that is not a Long raises ClassCastException. The catch
                    // stores it and the loop rethrows it.
                    encodedValue = (method as Method).invoke(null, *args) as Long
                } catch (thrown: Throwable) {
                    error = thrown
                    break
                }
                val longPosition = position.toLong()
                val decodeKey = charDecodeKey
                val decoded: Long
                try {
                    // The arguments go in the order encoded value, position, charDecodeKey and key
                    // code, matching the long, long, long, int parameter types built below.
                    val callArgs = arrayOfNulls<Any>(4)
                    callArgs[3] = key.code
                    callArgs[2] = decodeKey
                    callArgs[1] = longPosition
                    callArgs[0] = encodedValue
                    var transform = MethodCache.lookup(752268889)
                    if (transform == null) {
                        val resolveArg = 51 - TextUtils.lastIndexOf("", '0')
                        val resolveCharArg = TextUtils.getOffsetAfter("", 0).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val resolveOffset = 5059 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        val nameStart = keyTable!![2]
                        val name = decodeMethodName(
                            nameStart,
                            (nameStart + 1).toByte().toShort(),
                            (-nameStart).toByte().toShort()
                        )
                        val parameterTypes = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        parameterTypes[0] = longType
                        parameterTypes[1] = longType
                        parameterTypes[2] = longType
                        parameterTypes[3] = Int::class.javaPrimitiveType
                        transform = MethodCache.resolve(resolveArg, resolveCharArg, resolveOffset, 2120479290, name, parameterTypes)
                    }
                    decoded = (transform as Method).invoke(null, *callArgs) as Long
                } catch (thrown: Throwable) {
                    error = thrown
                    break
                }
                // Each slot is filled before the cursor advances, so the second pass reads only
                // slots this pass has written.
                values[position] = decoded
                try {
                    val stepArgs = arrayOfNulls<Any>(2)
                    stepArgs[1] = cursor
                    stepArgs[0] = cursor
                    var advance = MethodCache.lookup(-720328195)
                    if (advance == null) {
                        advance = MethodCache.resolve(
                            50 - TextUtils.lastIndexOf("", '0', 0, 0),
                            Color.alpha(0).toChar(), 2464 - ExpandableListView.getPackedPositionType(0L), -2019168866,
                            "a", arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *stepArgs)
                    // Reached only when the advance call succeeds. A failure stores error and
                    // falls through to the break.
                    continue
                } catch (thrown: Throwable) {
                    error = thrown
                }
                break
            }
            // Reflection wraps the real failure; rethrow its cause when there is one
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        /**
         * Decodes a string from [stringKey]; the result is stored in out[0].
         */
        @JvmStatic
        fun decodeString(seed: Byte, lengthIndex: Int, start: Int, out: Array<Any?>) {
            // index is incremented before each read, so the first key byte read is stringKey[start
            // + 5].
            var value = seed + 97
            var index = start + 4
            val scaled = lengthIndex * 3
            // lengthIndex 0 gives four bytes and lengthIndex 1 gives a single byte of seed + 97.
            // Any larger lengthIndex makes the size negative, and the allocation throws.
            val bytes = ByteArray(4 - scaled)
            val lastIndex = 3 - scaled
            val key = stringKey
            var position: Int
            if (key == null) {
                value = index + -value + 6
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == lastIndex) {
                    @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                position++
                index++
                value = value + -key!![index] + 6
            }
        }

        @JvmStatic
        fun initStringKey() {
            // Called from the companion init. Each call replaces the shared array with a new one
            // holding the same bytes.
            stringKey = byteArrayOf(30, -87, -60, -80, -6, 5, -3)
        }

        @JvmStatic
        fun initMethodNameKey() {
            // Called from the companion init, before decodeChars and decodeMethodName read the
            // array.
            methodNameKey = byteArrayOf(44, -69, -1, 85)
        }
    }
}
