/*
 * Runs two checks, each by handing a supplier built around this instance to a static runner method
 * that MethodCache returns for a fixed id, or resolves from computed numbers and a name from
 * decodeName when the lookup is null. An Ok result from the runner is kept, an Err is replaced
 * with a fixed error object, and either goes through OutcomeSupport.transform before an unchecked
 * cast to the typed result. The companion's static initializer fills the byte tables read by
 * decodeName, decodeString and decodeFromTable before any of them can run. It also holds two
 * counter pairs (decryptStep/decryptStepMirror and flowState/flowStateMirror) that the methods
 * update as they go. decodeWithState and decryptChars build plain chars from an encoded string by
 * calling resolved helpers per char over one shared CipherState, and dispatch returns one of the
 * two constructor fields of the instance passed in args[0].
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.net.ConnectivityManager
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0

/**
 * Holds the context and the optional connectivity manager that dispatch hands out to the
 * reflectively run checks.
 */
class DeviceProbe2(
    @JvmField val appContext: Context,
    @JvmField val connectivityManager: ConnectivityManager?,
) {

    // Error values reported by checkActiveNetwork
    sealed class ActiveNetworkStatus {
        object Available : ActiveNetworkStatus()
        /**
         * checkActiveNetwork returns Err(Unavailable) in place of any Err the runner returns, so
         * the runner's own error payload is not passed on.
         */
        object Unavailable : ActiveNetworkStatus()
    }

    // Error values reported by checkFlag
    sealed class Flag {
        object On : Flag()
        /**
         * checkFlag returns Err(Off) in place of any Err the runner returns, dropping the runner's
         * error payload.
         */
        object Off : Flag()
    }

    /**
     * Runs the flag check through a reflectively resolved runner; a failure is reported as [Flag.Off].
     */
    @SuppressLint("MissingPermission")
    @Suppress("UNCHECKED_CAST")
    fun checkFlag(): Result2<Boolean, Flag> {
        // The supplier holds this instance and goes to the runner as its Function0 argument, the
        // second slot of args.
        val task = VpnTransportSupplier(this)
        var outcome: Result2<*, *>?
        try {
            // The order must match the parameter types given to resolve below: Long, Function0,
            // Int, Any, with the trailing null filling the Any slot.
            val args = arrayOf<Any?>(0L, task, 1, null)
            // The computed-name resolution below runs only when the lookup for this id returns
            // null.
            var runner = MethodCache.lookup(-1218204385)
            if (runner == null) {
                // Each platform constant is shifted right by 8 or 16 bits; while it is below 256
                // (or 65536 for the 16-bit shift) the shift yields 0, giving 51, char 0 and 1077,
                // the same values checkActiveNetwork derives from other calls.
                val nameLength = 51 - (KeyEvent.getMaxKeyCode() shr 16)
                val kind = (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                val code = 1077 - (ViewConfiguration.getTouchSlop() shr 8)
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                // decodeName writes its result into name[0]; with size 0 the name is 10 chars
                // long.
                decodeName(zero, zero.toShort(), zero.toShort(), name)
                runner = MethodCache.resolve(
                    nameLength, kind, code, -438900356, name[0] as String?,
                    arrayOf<Class<*>>(Long::class.java, Function0::class.java, Int::class.java, Any::class.java)
                )
            }
            // invoke gets null as the receiver, so the resolved runner has to be a static method.
            outcome = (runner as Method).invoke(null, *args) as Result2<*, *>?
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause is rethrown to surface the runner's own exception; one without a cause is
            // rethrown as is.
            throw e.cause ?: e
        }
        // A null outcome, or a Result2 that is neither Ok nor Err, reaches the else branch and
        // throws NoWhenBranchMatchedException.
        outcome = when (outcome) {
            is Ok<*> -> {
                // flowState + 13 is stored mod 128 in flowStateMirror; for example flowState 0
                // gives 13, which is odd, so the Ok outcome passes through unchanged.
                val next = flowState + 13
                flowStateMirror = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                outcome
            }
            is Err<*> -> {
                val failure = Err(Flag.Off)
                flowStateMirror = (flowState + 93) % 128
                failure
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The cast at the end is unchecked, so a transform result with other type arguments fails
        // only where the caller reads its contents.
        val normalized = OutcomeSupport.transform(outcome)
        val mirror = flowStateMirror
        // (a and 1) + (a or 1) equals a + 1, so flowState becomes flowStateMirror + 1 mod 128; for
        // example mirror 13 gives 14, which is even, and the result is returned.
        val next = (mirror and 1) + (mirror or 1)
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return normalized as Result2<Boolean, Flag>
    }

    /**
     * Runs the active network check through a reflectively resolved runner; a failure is reported as
     * [ActiveNetworkStatus.Unavailable].
     */
    @SuppressLint("MissingPermission", "NewApi")
    @Suppress("UNCHECKED_CAST")
    fun checkActiveNetwork(): Result2<Boolean, ActiveNetworkStatus> {
        // The supplier holds this instance and goes to the runner as its Function0 argument.
        val task = ActiveVpnSupplier(this)
        var outcome: Result2<*, *>?
        try {
            val args = arrayOf<Any?>(0L, task, 1, null)
            var runner = MethodCache.lookup(-1218204385)
            if (runner == null) {
                // TextUtils.indexOf with an empty needle returns the start 0, PointF.length(0, 0)
                // is 0.0 so the sign test gives char 0, and View.getDefaultSize(0, 0) returns 0;
                // the values 51, 0 and 1077 match those of checkFlag for the same id.
                val nameLength = TextUtils.indexOf("", "", 0) + 51
                val distance = PointF.length(0.0f, 0.0f)
                val kind = (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1).toChar()
                val code = View.getDefaultSize(0, 0) + 1077
                val zero: Byte = 0
                val name = arrayOfNulls<Any>(1)
                decodeName(zero, zero.toShort(), zero.toShort(), name)
                runner = MethodCache.resolve(
                    nameLength, kind, code, -438900356, name[0] as String?,
                    arrayOf<Class<*>>(Long::class.java, Function0::class.java, Int::class.java, Any::class.java)
                )
            }
            // The runner is invoked statically with the same argument layout as in checkFlag.
            outcome = (runner as Method).invoke(null, *args) as Result2<*, *>?
        } catch (e: Throwable) {
            // The cause of the reflective wrapper is rethrown so callers see the runner's own
            // exception.
            throw e.cause ?: e
        }
        outcome = when (outcome) {
            is Ok<*> -> {
                val state = flowState
                // (a and 0x2b) + (a or 0x2b) equals a + 43; for example flowState 14 gives 57,
                // which is odd, so the Ok outcome is kept.
                val next = (state and 0x2b) + (state or 0x2b)
                flowStateMirror = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                outcome
            }
            is Err<*> -> Err(ActiveNetworkStatus.Unavailable)
            else -> throw NoWhenBranchMatchedException()
        }
        // The transformed outcome is cast without a check to Result2<Boolean,
        // ActiveNetworkStatus>.
        val normalized = OutcomeSupport.transform(outcome)
        val state = flowState
        // By the same identity flowStateMirror becomes flowState + 81 mod 128; this method writes
        // only the mirror and leaves flowState as it is.
        flowStateMirror = ((state and 0x51) + (state or 0x51)) % 128
        return normalized as Result2<Boolean, ActiveNetworkStatus>
    }

    companion object {
        /**
         * Read only by decodeFromTable, starting at index * 3 + 4.
         */
        @JvmField
        var stringTable: ByteArray? = null

        /**
         * Read only by decodeName; it has 13 entries, so the last index is 12.
         */
        @JvmField
        var secondaryTable: ByteArray? = null

        /**
         * Read only by decodeString; it has four entries, indices 0 to 3.
         */
        @JvmField
        var tertiaryTable: ByteArray? = null

        // Control-flow state shared by the methods of this class
        @JvmField
        var decryptStep: Int = 0

        /**
         * Paired with decryptStep: each update sets one from the other plus a constant mod 128, so
         * both stay in 0..127 while they start nonnegative.
         */
        @JvmField
        var decryptStepMirror: Int = 0

        @JvmField
        var flowState: Int = 0

        /**
         * checkFlag, checkActiveNetwork and dispatch write this mirror, but only checkFlag writes
         * flowState back from it.
         */
        @JvmField
        var flowStateMirror: Int = 0

        /**
         * Passed as the second int argument of the per-char helper in decryptChars.
         */
        @JvmField
        val intSeed: Int

        /**
         * decodeWithState XORs each helper result with this value xor a fixed constant.
         */
        @JvmField
        val longSeed: Long

        /**
         * Each table is filled here before any decoder reads it; the decoders take a separate path
         * when their table is null.
         */
        init {
            initTertiaryTable()
            decryptStep = 0
            decryptStepMirror = 1
            initSecondaryTable()
            initStringTable()
            flowState = 0
            flowStateMirror = 1
            intSeed = 1125198999
            longSeed = 1835515619225127104L
        }

        /**
         * Decodes [encoded] char by char through reflectively resolved steps and stores the result in out[0].
         */
        @JvmStatic
        fun decodeWithState(encoded: String, out: Array<Any?>, seed: Int) {
            // decryptStep + 25 goes to decryptStepMirror mod 128; for example decryptStep 0 gives
            // 25, which is odd, so decoding proceeds.
            val step = decryptStep + 25
            decryptStepMirror = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            // One CipherState carries the seed and the loop index; neither loop here increments
            // state.index, so the resolved advance helper has to move it or the loop does not end.
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // First pass: each char code goes with the state to the transform helper, and the
            // masked long it returns is kept at the same position.
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    break
                }
                decryptStep = (decryptStepMirror + 37) % 128
                val ch = chars[position]
                val value: Long
                try {
                    val args = arrayOf<Any?>(ch.code, state, state)
                    var transform = MethodCache.lookup(1515487230)
                    if (transform == null) {
                        // On a miss the name comes from decodeString with charCount 0, which
                        // returns one char without reading tertiaryTable.
                        val nameLength = 52 - (ViewConfiguration.getTouchSlop() shr 8)
                        val kind = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 60693).toChar()
                        val code = 5955 - TextUtils.getCapsMode("", 0, 0)
                        val zero: Byte = 0
                        transform = MethodCache.resolve(
                            nameLength, kind, code, 148978589,
                            decodeString(zero.toInt(), zero.toInt(), (zero.toInt() or 7).toShort()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    // The helper's return is cast to Long, so it has to return a boxed long.
                    value = (transform as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every stored value is XORed with the same mask, longSeed xor the constant.
                values[position] = value xor (longSeed xor 0xe6f1960ce922c5b0uL.toLong())
                try {
                    val args = arrayOf<Any?>(state, state)
                    var advance = MethodCache.lookup(2106881226)
                    if (advance == null) {
                        val nameLength = Color.argb(0, 0, 0, 0) + 52
                        val kind = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 55223).toChar()
                        val code = 3269 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val zero: Byte = 0
                        advance = MethodCache.resolve(
                            nameLength, kind, code, 790704297,
                            decodeString(zero.toInt(), zero.toInt(), (zero.toInt() or 8).toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass: each stored long is narrowed to its low 16 bits as a char, with
            // state.index reset to 0 and stepped again by the advance helper.
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= chars.size) {
                    // The output always has as many chars as encoded.
                    out[0] = String(result)
                    return
                }
                decryptStep = (decryptStepMirror + 105) % 128
                result[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var advance = MethodCache.lookup(2106881226)
                    if (advance == null) {
                        val nameLength = ExpandableListView.getPackedPositionType(0L) + 52
                        val kind = (View.resolveSize(0, 0) + 55223).toChar()
                        val code = (ViewConfiguration.getScrollBarSize() shr 8) + 3269
                        val zero: Byte = 0
                        advance = MethodCache.resolve(
                            nameLength, kind, code, 790704297,
                            decodeString(zero.toInt(), zero.toInt(), (zero.toInt() or 8).toShort()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Decodes a string from [stringTable] and stores it in out[0]; each byte becomes one Latin-1 char.
         */
        @JvmStatic
        fun decodeFromTable(base: Byte, index: Int, lengthBias: Short, out: Array<Any?>) {
            // The first byte is 115 - base; each later byte is the previous one minus the next
            // table entry minus 5, with entries read from index * 3 + 4, so length - 1 entries are
            // consumed.
            var current = 115 - base
            // lengthBias has to be below 15: exactly 15 makes the first write go past an empty
            // array, and more makes ByteArray throw for a negative size.
            val length = 15 - lengthBias
            var position = index * 3 + 4
            val bytes = ByteArray(length)
            val table = stringTable
            run decode@{
                var delta: Int
                var written: Int
                if (table == null) {
                    current = position
                    delta = length
                    written = 0
                } else {
                    written = 0
                    bytes[written] = current.toByte()
                    if (++written == length) {
                        return@decode
                    }
                    delta = table[position].toInt()
                }
                while (true) {
                    position++
                    current = current + -delta - 5
                    bytes[written] = current.toByte()
                    if (++written == length) {
                        break
                    }
                    delta = table!![position].toInt()
                }
            }
            // ISO_8859_1 maps each byte to the char with the same unsigned value, so negative
            // bytes become chars 128 to 255.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun initStringTable() {
            stringTable = byteArrayOf(63, 19, -108, 103, -17, -6, -14, 9, -20, 31, -30, -18, 2, -10, 22, 6, 24, -10, -8, 4, -9)
        }

        @JvmStatic
        fun initSecondaryTable() {
            secondaryTable = byteArrayOf(10, -109, 37, 29, 37, 23, 28, 24, 24, 16, 34, 31, -38)
        }

        @JvmStatic
        fun initTertiaryTable() {
            tertiaryTable = byteArrayOf(100, -61, 88, 56)
        }

        /**
         * Returns appContext or connectivityManager of the instance in args[0], chosen from the mixed arguments.
         */
        @JvmStatic
        fun dispatch(first: Int, second: Int, third: Int, fourth: Int, args: Array<Any?>, fifth: Int, sixth: Int): Any? {
            // mixLow, mixMid and mixHigh are bitwise combinations of first, third and fifth that,
            // with the other arguments, feed Arith.Ops.mix and Selector.select.
            val invThird = third.inv()
            val invFifth = fifth.inv()
            val mixLow = (invThird or first).inv() or (invThird or invFifth).inv()
            val invFirst = first.inv()
            val mixMid = (fifth or (invFirst or third)).inv() or mixLow
            val mixHigh = (invFifth or invFirst).inv()
            val combined = Arith.Ops.mix(second, -141981132, -1228711472 * fourth + (first + third + sixth))
            // A select result of exactly 1 returns connectivityManager, which may be null; any
            // other result returns appContext.
            val field: Any?
            if (Selector.select(
                    combined, 33882112,
                    second * -2035004020 + (fourth * 1623110960 + (sixth * -646461009
                        + (mixHigh * 488 + (mixLow * -976 + (mixMid * 488 + (third * -646460521 + (first * -646461497 - 273503129))))))),
                    -1051394048,
                    -2138374144 * combined + (-1573388288 * second + (-287309824 * fourth + (-1908015104 * sixth + (-1268883816 * mixHigh
                        + (-1757199664 * mixLow + (mixMid * -1268883816 + (1118068377 * third + (-639131287 * first - 2072313856))))))))
                ) != 1
            ) {
                // args[0] has to be a DeviceProbe2, or the cast throws ClassCastException.
                val owner = args[0] as DeviceProbe2
                val state = flowState
                // (a xor b) + ((a and b) shl 1) equals a + b, so this stores flowState + 67 mod
                // 128.
                flowStateMirror = ((state xor 0x43) + ((state and 0x43) shl 1)) % 128
                field = owner.appContext
                // ((a or b) shl 1) - (a xor b) also equals a + b, so the mirror ends as flowState
                // + 91 mod 128, replacing the value set above.
                flowStateMirror = (((state or 0x5b) shl 1) - (state xor 0x5b)) % 128
            } else {
                val owner = args[0] as DeviceProbe2
                val state = flowState
                // By the same identity next is flowState + 15; for example flowState 14 gives 29,
                // which is odd, so connectivityManager is returned.
                val next = (state xor 0xf) + ((state and 0xf) shl 1)
                flowStateMirror = next % 128
                val parity = next % 2
                field = owner.connectivityManager
                if (parity == 0) {
                    throw NullPointerException()
                }
            }
            return field
        }

        // Builds a string whose bytes are running sums of the deltas in tertiaryTable.
        @JvmStatic
        fun decodeString(charCount: Int, start: Int, base: Short): String {
            // The output has charCount * 2 + 1 bytes: the first is 120 - base * 2 and each later
            // one adds the next tertiaryTable entry read from start * 2 + 4, so with a nonnegative
            // start only charCount 0, which returns before any read, stays inside the four-entry
            // table.
            val last = charCount * 2
            var position = start * 2 + 4
            var value = 120 - base * 2
            val bytes = ByteArray(last + 1)
            var written = -1
            val table = tertiaryTable
            if (table == null) {
                value += position
                position++
            }
            while (true) {
                written++
                bytes[written] = value.toByte()
                if (written == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = table!![position]
                position++
                value += delta
            }
        }

        // Builds a short string from the deltas in secondaryTable and stores it in out[0].
        @JvmStatic
        fun decodeName(base: Byte, start: Short, size: Short, out: Array<Any?>) {
            // The first byte is base * 3 + 99 and each later one adds the next secondaryTable
            // entry minus 25.
            var value = base * 3 + 99
            // The read position starts at 4 - start * 2, so a larger start moves it backwards in
            // secondaryTable.
            var position = 4 - start * 2
            // The output has 10 - size * 4 bytes, so size 0 gives 10 bytes and reads nine entries,
            // positions 4 to 12 for start 0, ending on the table's last index; a size of 3 or more
            // makes the array size negative.
            val lengthShift = size * 4
            val bytes = ByteArray(10 - lengthShift)
            val last = 9 - lengthShift
            val table = secondaryTable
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
                value = value + table!![position] - 25
                position++
            }
        }

        // Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0].
        @JvmStatic
        fun decryptChars(rotation: Int, length: Int, offset: Int, source: String, reverse: Boolean, out: Array<Any?>) {
            // decryptStepMirror + 49 goes to decryptStep mod 128; for example mirror 1 gives 50,
            // which is even, so decoding proceeds.
            val parity = decryptStepMirror + 49
            decryptStep = parity % 128
            if (parity % 2 != 0) {
                // Throws ArithmeticException on purpose.
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 50 / 0
            }
            val sourceChars = source.toCharArray()
            val state = CipherState()
            // source has to have at least length chars, since each index below length reads
            // sourceChars at that index.
            var result = CharArray(length)
            state.index = 0
            decryptStepMirror = (decryptStep + 75) % 128
            // Each pass adds offset to the source char, passes the result with intSeed to a
            // resolved helper whose Char replaces it, then calls the advance helper, which has to
            // move state.index forward.
            while (true) {
                val index = state.index
                if (index >= length) {
                    // Rotation moves the first rotation chars to the end: length 5 and rotation 2
                    // turn abcde into cdeab, and a rotation above length makes arraycopy throw.
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val shift = state.rotation
                        System.arraycopy(copy, 0, result, length - shift, shift)
                        System.arraycopy(copy, shift, result, 0, length - shift)
                    }
                    // Reversal is applied after rotation and also relies on the resolved helper to
                    // step state.index from 0.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                result = reversed
                                break
                            }
                            reversed[position] = result[length - position - 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                var method = MethodCache.lookup(-2009915307)
                                if (method == null) {
                                    val first = 70 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                    val second = (Color.rgb(0, 0, 0) + 16796882).toChar()
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    method = MethodCache.resolve(
                                        first, second,
                                        1906 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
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
                    out[0] = String(result)
                    return
                }
                decryptStep = (decryptStepMirror + 81) % 128
                val sourceChar = sourceChars[index]
                state.currentChar = sourceChar
                // The sum is narrowed to 16 bits, so it wraps: code 65535 with offset 2 gives char
                // 1.
                val shifted = (offset + sourceChar.code).toChar()
                result[index] = shifted
                val key = intSeed
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(shifted.code, key)
                    var method = MethodCache.lookup(1226238903)
                    if (method == null) {
                        val first = (ViewConfiguration.getTouchSlop() shr 8) + 49
                        val complex = TypedValue.complexToFloat(0)
                        val second = (35725 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar()
                        val third = 2878 - Gravity.getAbsoluteGravity(0, 0)
                        // decodeString(0, 0, 0) returns a single char without reading
                        // tertiaryTable, because charCount 0 ends its loop after the first byte.
                        val name = decodeString(0, 0, 0)
                        // This helper's parameters are resolved as primitive ints, so invoke
                        // unboxes the Integer arguments.
                        method = MethodCache.resolve(
                            first, second, third, 463712212, name,
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                        )
                    }
                    // invoke boxes the helper's char as Character, and any other return type fails
                    // this cast.
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // The shifted char stored above is overwritten here, so only the helper result
                // reaches the output.
                result[index] = charValue
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = MethodCache.lookup(-2009915307)
                    if (method == null) {
                        // The same id is used as in the reversal loop, but with values from other
                        // platform calls, which matter only when the lookup misses.
                        method = MethodCache.resolve(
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
