/*
 * Decodes text held in the companion's tables. decodeBytes and decodeString each build length*3+1
 * bytes by repeated subtraction against cachedBytes or dataBytes. decryptChars turns a run of
 * charTable entries into a String by passing each char code through reflectively resolved methods.
 * All three read companion state that the init block fills, so they depend on it having run first.
 * Results come back through dest[0] or out[0], or as the return value; the abstract lambda itself
 * only holds the Context for subclasses.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.ByteBuffer
import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda bound to a [Context]. Its companion keeps the tables and helpers
 * that decode the obfuscated strings and characters used by the lambda.
 *
 * Neither piece of this class carries the lambda body (invoke), so the class stays abstract.
 */
abstract class ContextBoundLambda(
    @JvmField val context: Context,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var idx: Int = 0

        /**
         * Key bytes read by decodeBytes and filled by initKey; when null, decodeBytes takes the
         * branch that seeds its first byte from the output length instead of the seed.
         */
        @JvmField
        var cachedBytes: ByteArray? = null

        @JvmField
        var mode: Int = 0

        @JvmField
        var dataInitFlag: Int = 0

        @JvmField
        var decState: Int = 0

        @JvmField
        var dec2: Int = 0

        /**
         * Source characters for decryptChars, which reads count consecutive entries from a
         * caller-given offset; the init block sizes it to 1959 chars.
         */
        @JvmField
        val charTable: CharArray

        /**
         * Fixed value passed as the third argument of the per-character timed call in
         * decryptChars.
         */
        @JvmField
        val baseTimestamp: Long

        /**
         * Subtraction table for decodeString; decryptChars also passes its first byte as
         * decodeString's arguments when resolving methods.
         */
        @JvmField
        var dataBytes: ByteArray? = null

        @JvmField
        var index: Int = 0

        /**
         * mode and stateB are recomputed from each other modulo 128 on every pass of decryptChars.
         */
        @JvmField
        var stateB: Int = 0

        /**
         * Order matters here: initKey and initData run before charTable is built, so every helper
         * has its tables once the companion has loaded.
         */
        init {
            idx = 0
            cachedBytes = null
            initKey()
            mode = 0
            dataInitFlag = 1
            initData()
            decState = 0
            dec2 = 1
            // Character table read from the ISO-8859-1 bytes of the embedded string
            val cs = CharArray(1959)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1959)
            charTable = cs
            baseTimestamp = 7940888925109614112L
        }

        /**
         * Starts at 99 - seed and makes each next byte the previous one minus a key byte plus 6,
         * reading cachedBytes upward from index 4 - offset*3; for example, length 0 and seed 2
         * yield the single byte 97 and read no key byte.
         */
        fun decodeBytes(
            length: Int,
            offset: Short,
            seed: Short,
            dest: Array<Any?>,
        ) {
            var value: Int = 99 - seed
            var position: Int = 4 - offset * 3
            val count: Int = length * 3 + 1
            val buffer = ByteArray(count)
            val key = cachedBytes

            run decode@{
                var step: Int
                var written: Int
                if (key == null) {
                    value = count
                    step = position
                    written = 0
                } else {
                    // With a key, the first byte is written before any key byte is read, so length
                    // 0 (count 1) returns here.
                    buffer[0] = value.toByte()
                    written = 1
                    if (written == count) {
                        return@decode
                    }
                    step = key[position].toInt()
                }
                while (true) {
                    position++
                    value = value - step + 6
                    buffer[written] = value.toByte()
                    written++
                    if (written == count) {
                        break
                    }
                    step = key!![position].toInt()
                }
            }

            // Each byte becomes one char (high byte 0)
            dest[0] = String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
        }

        /**
         * Starts at 101 - seed*3 and makes each next byte the previous one minus dataBytes at
         * offset+6, offset+7 and so on; callers must keep those indices inside dataBytes, and
         * length 0 returns one byte without reading any data.
         */
        fun decodeString(
            length: Short,
            offset: Short,
            seed: Short,
        ): String {
            val last = length * 3
            var position: Int = offset + 5
            var value: Int = 101 - seed * 3
            val buffer = ByteArray(last + 1)
            var written: Int = -1
            val data = dataBytes
            // Without data, the start value becomes offset + 5 - length*3 instead of the
            // seed-based one.
            if (data == null) {
                value = position + -last
            }
            while (true) {
                written++
                buffer[written] = value.toByte()
                if (written == last) {
                    // Each byte becomes one char (high byte 0)
                    return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xff).toChar() })
                }
                position++
                value += -data!![position]
            }
        }

        fun initKey() {
            cachedBytes =
                byteArrayOf(
                    0x21,
                    0x54,
                    0x2A,
                    0xC2.toByte(),
                    0xFA.toByte(),
                    0x05,
                    0xFD.toByte(),
                )
            index = 0x23
        }

        fun initData() {
            dataBytes = byteArrayOf(0, 0x80.toByte(), 0xB7.toByte(), 0xE0.toByte(), 0x10)
        }

        /**
         * Maps each charTable code through one method, then feeds that Long, the position,
         * baseTimestamp and the key to a second method, keeps the low 16 bits of each result as a
         * char, and stores the String in out[0].
         */
        fun decryptChars(
            key: Char,
            offset: Int,
            count: Int,
            out: Array<Any?>,
        ) {
            try {
                val state = DecodeState()

                val keys = LongArray(count)
                state.position = 0
                // This loop, like the second one, ends only because the step method moves
                // state.position forward; methods already cached by id are reused instead of being
                // resolved again.
                while (state.position < count) {
                    val position = state.position
                    // Reads charTable[offset] through charTable[offset + count - 1]; charTable is
                    // filled by the companion init.
                    val code = charTable[offset + position].code

                    // Reflective methods are looked up by id and resolved on first use
                    val codeArgs = arrayOf<Any?>(code)
                    var codeMethod = MethodCache.lookup(-1491988058)
                    val data = dataBytes
                    // The resolve arguments come from platform calls: positive uptime makes the
                    // first one 51, and View.resolveSize(0, 0) is 0.
                    if (codeMethod == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val first = data!![0]
                        codeMethod = MethodCache.resolve(
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 50,
                            View.resolveSize(0, 0).toChar(),
                            5904 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            -173582907,
                            decodeString(first.toShort(), (first - 1).toByte().toShort(), first.toShort()),
                            arrayOf<Class<*>>(Int::class.java),
                        )
                    }
                    val v = (codeMethod as Method).invoke(null, *codeArgs) as Long

                    val timedArgs = arrayOf<Any?>(v, position.toLong(), baseTimestamp, key.code)
                    var timedMethod = MethodCache.lookup(752268889)
                    // For thread time of 0 or more the first argument is 52, and
                    // getPackedPositionType(0L) is 0, giving 5058.
                    if (timedMethod == null) {
                        val threadMillis = SystemClock.currentThreadTimeMillis()
                        val first = data!![0]
                        val previous = (first - 1).toByte()
                        timedMethod = MethodCache.resolve(
                            53 - (if (threadMillis < -1L) -1 else if (threadMillis == -1L) 0 else 1),
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 5058,
                            2120479290,
                            decodeString(first.toShort(), previous.toShort(), (-previous).toByte().toShort()),
                            arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java),
                        )
                    }
                    keys[position] = (timedMethod as Method).invoke(null, *timedArgs) as Long

                    // Advances state.position
                    val stepArgs = arrayOf<Any?>(state, state)
                    var stepMethod = MethodCache.lookup(-720328195)
                    // complexToFraction with zero data is 0, so the first argument is 51, and
                    // Color.red(0) is 0, giving 2464.
                    if (stepMethod == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        stepMethod = MethodCache.resolve(
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 51,
                            View.MeasureSpec.getMode(0).toChar(),
                            2464 - Color.red(0),
                            -2019168866,
                            "a",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                    stateB = (mode + 81) % 128
                }

                val finalChars = CharArray(count)
                state.position = 0
                // The second pass restarts state at 0, so the step method walks the same positions
                // as the first pass did.
                while (state.position < count) {
                    val position = state.position
                    mode = (stateB + 19) % 128
                    // Only the low 16 bits of each Long survive the conversion to Char.
                    finalChars[position] = keys[position].toInt().toChar()

                    val stepArgs = arrayOf<Any?>(state, state)
                    var stepMethod = MethodCache.lookup(-720328195)
                    // This uses the same id as the first loop's step method, so it resolves only
                    // if the cache is still empty; its arguments work out to 51 and 2464 because
                    // normalizeMetaState(0) and getDefaultSize(0, 0) are both 0.
                    if (stepMethod == null) {
                        stepMethod = MethodCache.resolve(
                            51 - KeyEvent.normalizeMetaState(0),
                            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            View.getDefaultSize(0, 0) + 2464,
                            -2019168866,
                            "a",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                }

                out[0] = String(finalChars)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown when one is present.
                throw e.cause ?: e
            }
        }
    }
}
