/*
 * Wraps an Int probe result in a BaseProbe, and its companion builds instances from a Result2 and
 * holds a small byte-table string builder used to get names for reflective calls. decryptString
 * makes short strings from the key table, which initKey fills when the companion is initialized,
 * so key is set before any companion method runs. decryptInto turns encodedBytes into a string,
 * using helper methods that MethodCache looks up by id and resolves on a miss. reportMetrics calls
 * decryptInto three times to get a method name, a map key and a map-method name, then uses them by
 * reflection to box a combined Long and store it in the map returned by MapHolder. The four index
 * fields are plain shared vars that several methods rewrite modulo 128, and one of them chooses
 * branches in decryptInto.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Instances come only from fromResult: Ok becomes Success with its value, and Err becomes
 * Pending with a null value.
 */
class IntegerResult private constructor(
    value: Int?,
    status: BaseProbe.Callback
) : BaseProbe(StateCode.HASHING.entry.component5(), value, status) {

    /**
     * Every field here is shared by all callers of the companion methods, with no locking around
     * the index updates.
     */
    companion object Decoder {

        /**
         * Stays null only until the init block below runs; decryptString reads entries from it.
         */
        var key: ByteArray? = null

        init {
            initKey()
        }

        /**
         * Each of these four counters is only reassigned through a % 128 step, so after any update
         * it lies in 0..127; nextReadIndex and writeIndex are the values read to compute the
         * others.
         */
        var readIndex: Int = 0
        var nextReadIndex: Int = 1
        var nextWriteIndex: Int = 0
        var writeIndex: Int = 1
        /**
         * Passed as mask arguments to the reflective helpers: seedA for the data index, seedB for
         * the length, seedC for the first character.
         */
        const val seedA = 1074880662
        const val seedB = -2083118521
        const val seedC = -1856299150
        /**
         * Source bytes for decryptInto; being a val, every call reads the same array.
         */
        val encodedBytes: ByteArray? = byteArrayOf(-80, 42, 23, 13, 52, 54, 22, -76, 95, 83, -76, -7, -9)

        /**
         * Decodes a short string from the [key] table.
         */
        fun decryptString(
            relative: Byte,
            readCount: Int,
            kAndroidNetworkIdLengthBytes: Short,
        ): String {
            // For relative 0 the table is read from index 4, and for relative 1 from index 1; the
            // running byte value starts at 111 minus the last argument.
            var keyIndex = 4 - relative * 3
            var value = 111 - kAndroidNetworkIdLengthBytes
            // The output always has readCount * 2 + 1 bytes, so readCount 0 gives a one-byte
            // string.
            val lastIndex = readCount * 2
            val bytes = ByteArray(lastIndex + 1)
            val table = key
            var position = -1
            // With no table, the starting value and index are adjusted from each other before the
            // loop.
            if (table == null) {
                value = keyIndex + -value
                keyIndex++
            }
            // The first byte is the starting value itself; with readCount 0 the loop returns right
            // after storing it, so the table is never read.
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == lastIndex) {
                    // each byte becomes the char with the same low 8 bits
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the next table entry, reading the
                // table forward from keyIndex.
                value += -table!![keyIndex]
                keyIndex++
            }
        }

        /**
         * Decodes [encodedBytes] with helper methods resolved through reflection
         * and stores the result in decryptedString[0].
         */
        fun decryptInto(
            ArchiveGuard2: Byte,
            charSeed: Int,
            logSpecialOffsets: Int,
            lengthSeed: Int,
            fileData: Short,
            decryptedString: Array<Any?>,
        ) {
            // seedB is both the mask for the length lookup and an operand in the byte arithmetic
            // further down.
            val maskSeed = seedB
            val state = DecodeState()
            val builder = StringBuilder()
            // The length comes from a two-int static helper called with lengthSeed and the mask;
            // the MethodCache id is checked first, and resolve is called only on a miss.
            var length: Int = try {
                val method = MethodCache.lookup(572769811) ?: run {
                    val methodIndex = 100 - AndroidCharacter.getMirror('0').code
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    MethodCache.resolve(
                        methodIndex,
                        (58886 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 6886,
                        1888911984,
                        decryptString(0, 0, 0),
                        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, lengthSeed, maskSeed) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so
                // rethrowing the cause lets the helper's own exception reach the caller.
                throw e.cause ?: e
            }
            // A length of -1 marks the case where length is computed again from a data byte below.
            val invalid = length == -1
            val offsetMask = seedA
            val data = encodedBytes
            if (invalid) {
                val step = nextReadIndex + 13
                readIndex = step % 128
                // Which path runs depends on the parity of nextReadIndex + 13.
                if (step % 2 != 0) {
                    // always throws ArithmeticException
                    21 / 0
                }
                if (data != null) {
                    // Each byte of data is passed through a one-int helper that must return a
                    // Byte, or the cast fails.
                    ByteArray(data.size) { index ->
                        try {
                            val method = MethodCache.lookup(-1729585796) ?: run {
                                val methodIndex = (ViewConfiguration.getWindowTouchSlop() shr 8) + 58
                                val minVolume = AudioTrack.getMinVolume()
                                MethodCache.resolve(
                                    methodIndex,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0) + 1540,
                                    -899819233,
                                    "l",
                                    arrayOf<Class<*>>(Integer.TYPE)
                                )
                            }
                            (method as Method).invoke(null, data[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                val parityStep = nextReadIndex + 47
                readIndex = parityStep % 128
                // The parity of nextReadIndex + 47 picks one of two formulas; both read the data
                // byte at an index returned by the same two-int helper, called with
                // logSpecialOffsets and seedA.
                length = if (parityStep % 2 != 0) {
                    val index = try {
                        val method = MethodCache.lookup(572769811) ?: run {
                            val methodIndex = SystemClock.elapsedRealtimeNanos().compareTo(0L) + 51
                            val marker = (View.MeasureSpec.getSize(0) + 58885).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            MethodCache.resolve(
                                methodIndex,
                                marker,
                                6887 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                1888911984,
                                decryptString(0, 0, 0),
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, logSpecialOffsets, offsetMask) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((data!![index].toLong() % -7710232700957351395L).toInt().toByte().toInt() ushr
                            (maskSeed.toLong() and -0x6B003FCA7C29DDE3L).toInt()).toByte().toInt()
                } else {
                    val index = try {
                        val method = MethodCache.lookup(572769811) ?: MethodCache.resolve(
                            52 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (58885 - View.getDefaultSize(0, 0)).toChar(),
                            6887 - Process.getElapsedCpuTime().compareTo(0L),
                            1888911984,
                            decryptString(0, 0, 0),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                        (method as Method).invoke(null, logSpecialOffsets, offsetMask) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((data!![index].toLong() xor -0x6B003FCA7C29DDE3L).toInt().toByte() +
                            (maskSeed.toLong() xor -0x6B003FCA7C29DDE3L).toInt()).toByte().toInt()
                }
            }
            // When length is 0 or less no characters are built, and slot 0 receives an empty
            // string.
            if (length > 0) {
                // state.index is the starting read position in data; the loop reads backwards from
                // it, one byte per character.
                val start = logSpecialOffsets + length - 2 + (offsetMask.toLong() xor -0x6B003FCA7C29DDE3L).toInt()
                // The -1 path starts one byte further on and also advances nextReadIndex.
                val adjust = if (invalid) {
                    nextReadIndex = (readIndex + 19) % 128
                    1
                } else {
                    0
                }
                state.index = start + adjust
                val charMask = seedC
                // The first character comes from a four-argument helper given state, charSeed,
                // seedC and builder; it must return a StringBuilder, and it sets state.current,
                // which is appended next.
                val first = try {
                    val method = MethodCache.lookup(74627481) ?: MethodCache.resolve(
                        ExpandableListView.getPackedPositionType(0L) + 52,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        4725 - TextUtils.indexOf("", '0', 0, 0),
                        1455947258,
                        decryptString(0, 0, 1),
                        arrayOf<Class<*>>(Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                    )
                    (method as Method).invoke(null, state, charSeed, charMask, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                state.previous = state.current
                // unmasked is used only to test whether data is null.
                val unmasked = if (data != null) {
                    ByteArray(data.size) { (data[it].toLong() xor -0x6B003FCA7C29DDE3L).toInt().toByte() }
                } else {
                    data
                }
                val hasData = unmasked != null
                var position = 1
                // The loop stops when state.position reaches length, so a length of 3 gives the
                // first character plus positions 1 and 2, three characters in all.
                while (true) {
                    state.position = position
                    if (state.position >= length) {
                        break
                    }
                    if (!hasData) {
                        state.index--
                        throw NullPointerException()
                    }
                    readIndex = (nextReadIndex + 51) % 128
                    val masked = (data!![state.index--].toLong() xor -0x6B003FCA7C29DDE3L).toInt().toByte()
                    // Each character is the previous character's code plus ((masked byte +
                    // fileData) cut to a byte, xor ArchiveGuard2), so every character depends on
                    // all earlier ones.
                    state.current =
                        (state.previous.code + ((masked + fileData).toByte().toInt() xor ArchiveGuard2.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.position + 1
                }
            }
            // The result goes into slot 0 of the caller's array, which must therefore have at
            // least one element.
            decryptedString[0] = builder.toString()
        }

        fun fromResult(
            input: Result2<Int, out Throwable>,
        ): IntegerResult {
            // The when below lists no else, so, as a Kotlin when expression must be exhaustive, Ok
            // and Err are the only Result2 cases it can get.
            writeIndex = (nextWriteIndex + 7) % 128
            return when (input) {
                is Ok -> IntegerResult(
                    value = input.value,
                    status = BaseProbe.Callback.Success
                )

                is Err -> {
                    val result = IntegerResult(
                        value = null,
                        status = BaseProbe.Callback.Pending
                    )
                    // Only the Err path also advances nextWriteIndex.
                    nextWriteIndex = (writeIndex + 115) % 128
                    result
                }
            }
        }

        /**
         * Replaces key with a new four-entry table each time it is called.
         */
        fun initKey() {
            key = byteArrayOf(58, -40, 114, 119)
        }

        /**
         * Boxes the combined value and puts it into the map held by [MapHolder].
         */
        fun reportMetrics(
            fileSha256: Long,
            detailsUrl: Long,
        ) {
            nextWriteIndex = (writeIndex + 113) % 128
            // detailsUrl is shifted into the high 32 bits and xored in; for example, fileSha256 5
            // and detailsUrl 1 give 0x1_0000_0005, which is 4294967301.
            val combined = fileSha256 xor (detailsUrl shl 32)
            // Reading a static field through reflection initializes ReflectionAnchor if it is not yet
            // initialized; the value itself is discarded.
            ReflectionAnchor::class.java.getField("vD14832N6715").get(null)
            nextWriteIndex = (writeIndex + 27) % 128
            val boxed = try {
                val nameOut = arrayOfNulls<Any>(1)
                // The string built here is used as the name of a public static java.lang.Long
                // method taking one long, and calling it with combined gives the boxed value.
                decryptInto(
                    (-1 - ImageFormat.getBitsPerPixel(0)).toByte(),
                    -311246073 + (ViewConfiguration.getWindowTouchSlop() shr 8),
                    1010351477 + Color.alpha(0),
                    -91 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (-32 - (KeyEvent.getMaxKeyCode() shr 16)).toShort(),
                    nameOut
                )
                // getMethod finds only public methods; a wrong name throws NoSuchMethodException,
                // which the catch below rethrows.
                val method = Long::class.javaObjectType.getMethod(nameOut[0] as String, java.lang.Long.TYPE)
                method.isAccessible = true
                method.invoke(null, combined)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads the static INSTANCE field, which holds the singleton for a Kotlin object, and
            // then calls its D8871 method to get the map.
            val holder = MapHolder::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = MapHolder::class.java.getMethod("D8871")
                method.isAccessible = true
                method.invoke(holder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val threadTime = SystemClock.currentThreadTimeMillis()
            val complexValue = TypedValue.complexToFloat(0)
            val keyOut = arrayOfNulls<Any>(1)
            decryptInto(
                (1 - threadTime.compareTo(-1L)).toByte(),
                -311246142 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                1010351484 + TextUtils.indexOf("", ""),
                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 92,
                (-73 - Process.getGidForName("")).toShort(),
                keyOut
            )
            // This string becomes the key under which the boxed value is stored.
            val entryKey = keyOut[0] as String
            try {
                val methodOut = arrayOfNulls<Any>(1)
                decryptInto(
                    View.MeasureSpec.makeMeasureSpec(0, 0).toByte(),
                    -311246079 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    1010351488 + Process.getGidForName(""),
                    -91 - KeyEvent.keyCodeFromString(""),
                    ((ViewConfiguration.getTouchSlop() shr 8) + 27).toShort(),
                    methodOut
                )
                // The method name is built at runtime; it is looked up on Map with two Object
                // parameters and called on the map with entryKey and the boxed value.
                val method = Map::class.java.getMethod(methodOut[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, entryKey, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

}
