/*
 * Decodes strings from constant tables held in static fields, using several schemes. decodeString
 * and decodeSlice build a string from running sums over a byte table. decodeChars maps input bytes
 * through a transformed character table. decryptBlocks runs a 16-round Feistel network over pairs
 * of ints. The companion initializer must fill the byte tables before any decoder runs, because
 * the decoders index them directly. The sequence and modeOn counters are shared by every routine
 * and kept modulo 128, so they carry state from one call to the next. Per-entry transforms and
 * cursor moves go through methods obtained from MethodCache and called by reflection.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

class SignalCollector(@JvmField val contentResolver: ContentResolver?) {
    companion object {
        /**
         * Read only by decodeSlice, which takes its per-byte steps from consecutive entries;
         * loadKeyTable fills it.
         */
        @JvmField
        var keyTable: ByteArray? = null
        @JvmField
        var tableBytes: ByteArray? = null
        /**
         * Holds the deltas that decodeString adds between output bytes; it stays null until
         * loadKeyBytes runs in the initializer.
         */
        @JvmField
        var keyBytes: ByteArray? = null
        /**
         * sequence and modeOn are rewritten modulo 128 inside the decoding loops, so the branch
         * taken in one call depends on what earlier calls left behind.
         */
        @JvmField
        var sequence = 0
        @JvmField
        var modeOn = 0
        @JvmField
        var callDepth = 0
        @JvmField
        var callCounter = 0
        // Branch counters read and written by GlobalSettingReader; routeCounter stays odd.
        @JvmField
        var routeCounter = 1
        @JvmField
        var routeMirror = 0
        /**
         * Forty entries; decodeChars never indexes this array directly, but first maps every entry
         * through a reflected int-to-char method and indexes the mapped copy.
         */
        @JvmField
        val charTable: CharArray
        /**
         * Passed to a reflected method in decodeChars; the int it returns is subtracted from every
         * output character.
         */
        @JvmField
        val hashSeed: Int
        @JvmField
        val debugEnabled: Boolean
        /**
         * decodeChars produces output only while this is true.
         */
        @JvmField
        val enabled: Boolean
        /**
         * Eighteen round keys for decryptBlocks, each mapped through a reflected method before
         * use: indices 0 to 15 serve one round each, and 16 and 17 are XORed in after the rounds.
         */
        @JvmField
        val intTable: IntArray

        /**
         * Runs once when the class is initialized; the loaders come first so that keyBytes and
         * keyTable are non-null before any decoder can read them.
         */
        init {
            loadKeyBytes()
            sequence = 0
            modeOn = 1
            loadTableBytes()
            loadKeyTable()
            callDepth = 0
            callCounter = 1
            charTable = charArrayOf('\u7474', '\u742c', '\u743e', '\u742e', '\u7430', '\u7431', '\u7414', '\u7410', '\u740a',
                '\u7437', '\u742f', '\u7434', '\u7421', '\u7422', '\u7420', '\u7436', '\u7477', '\u7423', '\u743d',
                '\u7433', '\u742a', '\u743f', '\u7424', '\u7401', '\u7418', '\u7426', '\u742d', '\u744b', '\u7429',
                '\u7435', '\u740f', '\u7465', '\u7428', '\u747b', '\u7415', '\u743a', '\u7416', '\u7402', '\u7400',
                '\u7417')
            hashSeed = 1313764421
            debugEnabled = true
            enabled = true
            intTable = intArrayOf(-354076806, -1972410523, 1690094532, -814053759, -582123989, 1471339765, 1000356904, -620259572,
                1383229805, -654252712, -37921793, 160163903, 1721963524, -1808938843, 699715578, 225799283, 720672680,
                985528086)
        }

        // Rebuilds a string from running sums over keyBytes.
        @JvmStatic
        fun decodeString(len: Byte, mode: Byte, seed: Byte): String {
            // The output bytes are value, value plus one delta, and so on, with last + 1 bytes in
            // total. For len 0, last is 0, so one byte (122 - seed) is written and keyBytes is
            // never indexed; len 2 gives last 6 and seven bytes.
            var value = 122 - seed
            val last = len * 3
            var pos = 3 - mode * 4
            val result = ByteArray(last + 1)
            val kb = keyBytes
            var index: Int
            if (kb == null) {
                index = 0
                value = pos + last
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                pos++
                val next = index + 1
                if (index == last) {
                    // Masking with 0xFF turns each signed byte into one char from 0 to 255, so
                    // negative sums wrap rather than yielding negative code points.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                // pos is incremented before this read, so the first delta comes from index 4 -
                // mode * 4 and later ones follow consecutively.
                val delta = kb!![pos]
                index = next
                value += delta
            }
        }

        // Decrypts pairs of ints with the round keys from intTable: 16 rounds, then keys 16 and 17.
        @JvmStatic
        fun decryptBlocks(raw: IntArray, length: Int, out: Array<Any?>) {
            // kx carries the two half-block words (mask/spare) and the read position (pivot) across the
            // reflected calls.
            val kx = BitTableUtils()
            // Holds the four 16-bit halves of the current pair, first as read from raw and later
            // as written to charArray.
            val c = CharArray(4)
            // Each int yields two chars, so raw.size ints need raw.size * 2 slots.
            val charArray = CharArray(raw.size * 2)
            var roundKeys: IntArray? = intTable
            val firstPass: IntArray?
            if (roundKeys != null) {
                val size = roundKeys.size
                val decoded = IntArray(size)
                var index = 0
                while (index < size) {
                    val step = sequence + 115
                    modeOn = step % 128
                    if (step % 2 == 0) {
                        val entry = roundKeys[index]
                        val value = try {
                            val args = arrayOf<Any?>(entry)
                            // A null lookup means no Method is cached for this key yet, so resolve
                            // is asked for a one-int-parameter method; the Method is then invoked
                            // with a null receiver, that is, statically.
                            var method = MethodCache.lookup(1299132072)
                            if (method == null) {
                                val first = ExpandableListView.getPackedPositionChild(0L) + 53
                                val marker = (View.resolveSize(0, 0) + 40761).toChar()
                                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val third = 6422 - timeout.sign
                                val zero: Byte = 0
                                val zeroCopy: Byte = zero
                                method = MethodCache.resolve(first, marker, third, 534407883,
                                    decodeString(zero, zeroCopy, zeroCopy), arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the target in an
                            // InvocationTargetException; rethrowing the cause makes the caller see
                            // the original exception.
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                        index = index shr 1
                        continue
                    }
                    val entry = roundKeys[index]
                    val value = try {
                        val args = arrayOf<Any?>(entry)
                        var method = MethodCache.lookup(1299132072)
                        if (method == null) {
                            val first = SystemClock.elapsedRealtime().sign + 51
                            val marker = (AndroidCharacter.getMirror('0').code + 40713).toChar()
                            val third = 6421 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = MethodCache.resolve(first, marker, third, 534407883,
                                decodeString(zero, zeroCopy, zeroCopy), arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                }
                firstPass = decoded
            } else {
                firstPass = roundKeys
            }
            // This equals intTable's size, 18, and fixes how many mapped keys are copied into
            // original.
            val size = firstPass!!.size
            val original = IntArray(size)
            // Second mapping pass over the same keys; its output replaces roundKeys, and only this
            // output reaches the rounds.
            if (roundKeys != null) {
                val count = roundKeys.size
                val decoded = IntArray(count)
                var index = 0
                while (index < count) {
                    val entry = roundKeys[index]
                    val value = try {
                        val args = arrayOf<Any?>(entry)
                        var method = MethodCache.lookup(1299132072)
                        if (method == null) {
                            val first = 52 - Color.blue(0)
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val marker = (timeout.sign + 40760).toChar()
                            val third = Color.red(0) + 6421
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = MethodCache.resolve(first, marker, third, 534407883,
                                decodeString(zero, zeroCopy, zeroCopy), arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                    modeOn = (sequence + 21) % 128
                }
                roundKeys = decoded
            }
            // The copy lets reverseArray reorder original in place while roundKeys stays
            // untouched.
            System.arraycopy(roundKeys, 0, original, 0, size)

            // Reading starts at the first int of raw; the reflected call at the end of each pass
            // is the only thing that moves pivot.
            kx.pivot = 0
            sequence = (modeOn + 31) % 128
            // Each pass consumes raw[pivot] and raw[pivot + 1], so raw must have an even length.
            // The loop ends only when pivot reaches raw.size, and nothing in this method moves
            // pivot except the reflected call at the end of the pass.
            while (true) {
                var pos = kx.pivot
                if (pos < raw.size) {
                    // Each int splits into its upper and lower 16 bits: 0x12345678 gives c0 =
                    // 0x1234 and c1 = 0x5678.
                    val high = raw[pos]
                    val c0 = (high shr 16).toChar()
                    c[0] = c0
                    val c1 = high.toChar()
                    c[1] = c1
                    pos++
                    val low = raw[pos]
                    val c2 = (low shr 16).toChar()
                    c[2] = c2
                    val c3 = low.toChar()
                    c[3] = c3

                    // This rejoins the halves into the original int, so 0x1234 and 0x5678 become
                    // 0x12345678 again; spare is built the same way from the second int.
                    kx.mask = (c0.code shl 16) + c1.code
                    kx.spare = (c2.code shl 16) + c3.code

                    // Reversing the key array makes the rounds consume keys from the far end.
                    BitTableUtils.reverseArray(original)

                    var n = 0
                    // Sixteen rounds, each using original[n] for the current n.
                    while (n < 16) {
                        val step = sequence + 27
                        modeOn = step % 128
                        if (step % 2 == 0) {
                            // Each round XORs in a round key, passes the result through tableMix
                            // and the reflected function, then swaps the halves. The new spare is the
                            // function's result.
                            kx.mask = kx.mask xor original[n]
                            val mixed = BitTableUtils.tableMix(kx.mask)
                            val f = try {
                                val args = arrayOf<Any?>(kx, mixed, kx, kx)
                                var method = MethodCache.lookup(63485357)
                                if (method == null) {
                                    val first = (Process.myPid() shr 22) + 86
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    val timeout = ViewConfiguration.getZoomControlsTimeout()
                                    method = MethodCache.resolve(first,
                                        (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                        251 - timeout.sign,
                                        1367208398, "A",
                                        arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            kx.mask = kx.spare
                            kx.spare = f
                            n += 15
                            continue
                        }
                        kx.mask = kx.mask xor original[n]
                        val mixed = BitTableUtils.tableMix(kx.mask)
                        val f = try {
                            val args = arrayOf<Any?>(kx, mixed, kx, kx)
                            var method = MethodCache.lookup(63485357)
                            if (method == null) {
                                val first = View.MeasureSpec.makeMeasureSpec(0, 0) + 86
                                val marker = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                                val friction = ViewConfiguration.getScrollFriction()
                                method = MethodCache.resolve(first, marker,
                                    251 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                                    1367208398, "A",
                                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        kx.mask = kx.spare
                        kx.spare = f
                        n++
                    }

                    // This undoes the swap from the last round before the two final keys are XORed
                    // in, with original[16] going to spare and original[17] going to mask.
                    val tmp = kx.mask
                    kx.mask = kx.spare
                    val final0 = kx.mask
                    kx.spare = tmp
                    val final1 = tmp xor original[16]
                    kx.spare = final1
                    // With the keys reversed, original[16] and original[17] here are the first two
                    // mapped keys of the unreversed list.
                    val combined0 = final0 xor original[17]
                    kx.mask = combined0

                    // The output is written high half then low half, with mask first. This mirrors
                    // how the input pair was read.
                    c[0] = (combined0 ushr 16).toChar()
                    // ushr is used so that negative ints still split into an unsigned upper half.
                    c[1] = combined0.toChar()
                    c[2] = (final1 ushr 16).toChar()
                    c[3] = final1.toChar()
                    // This restores the key order, so the next pair starts from the same sequence
                    // of keys as this one.
                    BitTableUtils.reverseArray(original)

                    // pivot counts ints and each int gives two chars, so the pair at ints 4 and 5
                    // fills chars 8 through 11.
                    val offset = kx.pivot * 2
                    charArray[offset] = c[0]
                    charArray[offset + 1] = c[1]
                    charArray[offset + 2] = c[2]
                    charArray[offset + 3] = c[3]
                    // The call's return value is ignored; the loop relies only on what the call
                    // does to kx.
                    try {
                        val args = arrayOf<Any?>(kx, kx)
                        var method = MethodCache.lookup(743063861)
                        if (method == null) {
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val first = 51 - packed.sign
                            val marker = KeyEvent.keyCodeFromString("").toChar()
                            val third = 3579 - TextUtils.getOffsetBefore("", 0)
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = MethodCache.resolve(first, marker, third, 2130642262,
                                decodeString(zero, zeroCopy, (zeroCopy.toInt() or 0x36).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                // length may be shorter than raw.size * 2, for example 7 from four ints drops the
                // last char; a larger length makes the String constructor throw
                // IndexOutOfBoundsException.
                val s = String(charArray, 0, length)
                val step = modeOn + 81
                sequence = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // The string is delivered through out[0] rather than returned, so the caller must
                // pass an array with at least one slot.
                out[0] = s
                return
            }
        }

        // Maps the input bytes, read back to front, through the decoded charTable.
        @JvmStatic
        fun decodeChars(s: String, out: Array<Any?>, offset: Int) {
            modeOn = (sequence + 89) % 128
            // ISO_8859_1 turns each char up to 255 into exactly one byte; any other char is
            // replaced by the charset's substitute byte.
            val bytes = s.toByteArray(Charsets.ISO_8859_1)
            // cursor holds the read position and length; this method sets both but never
            // increments position itself.
            val cursor = DecodeState()
            var table: CharArray? = charTable
            if (table != null) {
                // Maps every charTable entry through a reflected int-to-char method; the mapped
                // copy replaces table and is the one indexed below.
                val size = table.size
                val decoded = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = sequence + 17
                    modeOn = step % 128
                    if (step % 2 == 0) {
                        val entry = table[index]
                        val value = try {
                            val args = arrayOf<Any?>(entry.code)
                            var method = MethodCache.lookup(-180220690)
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val first = 52 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                                val marker = (Gravity.getAbsoluteGravity(0, 0) + 34442).toChar()
                                val third = (ViewConfiguration.getLongPressTimeout() shr 16) + 5524
                                val zero: Byte = 0
                                val zeroCopy: Byte = zero
                                method = MethodCache.resolve(first, marker, third, -1476966259,
                                    decodeString(zero, zeroCopy, (zeroCopy.toInt() or 0x38).toByte()),
                                    arrayOf<Class<*>>(Int::class.java))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                        index = index shl 1
                        continue
                    }
                    val entry = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(entry.code)
                        var method = MethodCache.lookup(-180220690)
                        if (method == null) {
                            val first = 51 - TextUtils.lastIndexOf("", '0', 0, 0)
                            val complex = TypedValue.complexToFloat(0)
                            val marker = ((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 34442).toChar()
                            val third = 5524 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = MethodCache.resolve(first, marker, third, -1476966259,
                                decodeString(zero, zeroCopy, (zeroCopy.toInt() or 0x38).toByte()),
                                arrayOf<Class<*>>(Int::class.java))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                }
                table = decoded
            }
            val seed = hashSeed
            // The shift comes from a reflected int method applied to hashSeed and is the same for
            // every character of this call.
            val shift = try {
                val args = arrayOf<Any?>(seed)
                var method = MethodCache.lookup(-1693797315)
                if (method == null) {
                    val friction = ViewConfiguration.getScrollFriction()
                    val first = 53 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                    val marker = Color.green(0).toChar()
                    val third = 4192 - Color.blue(0)
                    val zero: Byte = 0
                    val zeroCopy: Byte = zero
                    method = MethodCache.resolve(first, marker, third, -910167970,
                        decodeString(zero, zeroCopy, (zeroCopy.toInt() or 0x33).toByte()),
                        arrayOf<Class<*>>(Int::class.java))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (enabled) {
                // length is the byte count, and the loop ends once position reaches it.
                cursor.length = bytes.size
                val chars = CharArray(bytes.size)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    var remaining = cursor.length
                    if (position >= remaining) {
                        out[0] = String(chars)
                        return
                    }
                    remaining--
                    chars[position] = (table!![bytes[remaining - position] + offset].code - shift).toChar()
                    // The reflected call on cursor is the only step that advances position, so the
                    // loop relies on it to reach length.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = MethodCache.lookup(1771590243)
                        if (method == null) {
                            val first = 52 - (ViewConfiguration.getTapTimeout() shr 16)
                            val marker = (60741 - AndroidCharacter.getMirror('0').code).toChar()
                            val third = 5955 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val zero: Byte = 0
                            val zeroCopy: Byte = zero
                            method = MethodCache.resolve(first, marker, third, 992810496,
                                decodeString(zero, zeroCopy, (zeroCopy.toInt() or 0x34).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Reached only when enabled is false; both branches throw NullPointerException and out
            // is left unwritten.
            if (debugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        // Builds a string from running sums over keyTable.
        @JvmStatic
        fun decodeSlice(salt: Byte, width: Int, xorMask: Short, out: Array<Any?>) {
            // Byte 0 is start, and every later byte is the previous one plus a keyTable entry
            // minus 5, so the output has 15 - salt bytes.
            val start = xorMask + 98
            var value = width * 3 + 4
            val result = ByteArray(15 - salt)
            val last = 14 - salt
            val table = keyTable
            run decode@{
                var step: Int
                var index: Int
                var count: Int
                if (table == null) {
                    step = last
                    index = value
                    count = 0
                } else {
                    val first = 0
                    // Writing the first byte before the check means salt 14, where last is 0,
                    // returns a single byte without reading keyTable.
                    result[first] = start.toByte()
                    count = first + 1
                    if (first == last) {
                        return@decode
                    }
                    // Steps are read from keyTable at index width * 3 + 4 and onward; for salt 13,
                    // result[1] = start + keyTable[width * 3 + 4] - 5.
                    step = table[value].toInt()
                    index = value
                    value = start
                }
                while (true) {
                    index++
                    val at = count
                    // The -5 applies to every step, so a table entry of 5 repeats the previous
                    // byte.
                    value = value + step - 5
                    result[at] = value.toByte()
                    count = at + 1
                    if (at == last) {
                        break
                    }
                    step = table!![index].toInt()
                }
            }
            // As in decodeString, each byte is masked to 0 to 255 and becomes one char.
            out[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
        }

        /**
         * These loaders are called from the companion initializer; calling one again replaces its
         * field with a fresh array holding the same values.
         */
        @JvmStatic
        fun loadKeyTable() {
            keyTable = byteArrayOf(90, 113, 55, 5, 17, 6, 14, -9, 20, -31, 30, 18, -2, 10, -22, -6, -24, 10, 8, -4, 9)
        }

        @JvmStatic
        fun loadTableBytes() {
            tableBytes = byteArrayOf(73, -5, -69, 92, 37, 23, 28, 24, 24, 16, 34, 31, -38)
        }

        @JvmStatic
        fun loadKeyBytes() {
            keyBytes = byteArrayOf(48, -53, -22, 107)
        }
    }
}
