/*
 * Declares a launch contract that takes a TaskSpec, two optional ints and two callbacks, plus a
 * helper object that builds strings at run time and uses them for reflective calls. decodeString
 * produces text by reading encodedBytes backward from a position computed from its arguments; each
 * unmasked byte is a difference added to the previous character. Its length and starting state
 * come from methods looked up through MethodCache, and the names of those methods are produced by
 * decode from nameTable. initTable has to fill nameTable before decode runs, and the object's init
 * block does that. storePacked chains these steps: it decodes three names, converts a packed long
 * through a Long method, and passes the result with a decoded key to a Map method on the map held
 * by ValueRegistry.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

interface DecoderHost {

    /**
     * Implemented elsewhere. launchWithDefaults calls it with both ints null and the two no-op
     * actions, and returns the host's TaskHandle unchanged.
     */
    fun launch(
        spec: TaskSpec,
        firstValue: Int?,
        secondValue: Int?,
        firstAction: () -> Unit,
        secondAction: () -> Unit
    ): TaskHandle

    /**
     * All fields are static through JvmField on an object, so every caller shares the table, the
     * keys and the counters.
     */
    object StringDecoder {
        // 0x94ffc03583d6221d as a signed long
        private const val MASK = -0x6b003fca7c29dde3L

        @JvmField
        var nameTable: ByteArray? = null

        @JvmField
        var nameSeed = 0

        /**
         * Runs when the object is first used, so the table is set before any call to decode.
         */
        init {
            initTable()
        }

        /**
         * These counter pairs are only updated as (x + constant) % 128, so they stay within
         * 0..127. decodeString and the launch and store helpers write them.
         */
        @JvmField
        var decodeCounter = 0

        @JvmField
        var decodeCounterNext = 1

        @JvmField
        var callCounter = 0

        @JvmField
        var callCounterNext = 1

        /**
         * The keys are passed as second and third arguments to the reflective calls. offsetKey and
         * lengthKey are also xored with MASK to shift the start position and the length.
         */
        @JvmField
        val offsetKey = -1556249487

        @JvmField
        val lengthKey = -2083118492

        @JvmField
        val stepKey = 74756595

        /**
         * decodeString reads these bytes backward from a computed position. Only MASK's low 8 bits
         * act on each byte once it is cut back to a byte.
         */
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf(-109, 10, -9, -19, 20, 22, -10, -105, 24, 30, -105, -30, 24)

        @JvmStatic
        fun decode(count: Int, offsetStep: Int, base: Byte): String {
            var value = 111 - base
            val last = count * 3
            var offset = 4 - offsetStep * 2
            val chars = ByteArray(last + 1)
            val table = nameTable
            var index: Int
            if (table == null) {
                value = -value + last
                offset++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                chars[index] = value.toByte()
                val next = index + 1
                // The check runs after the store, so position last is filled and the array ends up
                // exactly full.
                if (index == last) {
                    // Each byte becomes the char with the same low 8 bits
                    return String(chars, Charsets.ISO_8859_1)
                }
                value = -table!![offset] + value
                offset++
                index = next
            }
        }

        // Failed reflective calls rethrow the underlying cause when there is one.
        @JvmStatic
        fun decodeString(xorKey: Byte, seedArg: Int, offsetArg: Int, lengthArg: Int, shift: Short, out: Array<Any?>) {
            // The decoded text is written to out[0] rather than returned. First a length is
            // fetched reflectively, then it may be replaced from encodedBytes, and finally the
            // characters are built backward from state.position.
            val lengthKey = StringDecoder.lengthKey
            val state = DecodeState()
            val builder = StringBuilder()
            // The length comes from a cached method invoked statically with (lengthArg,
            // lengthKey). The Int cast requires that method to return an Int.
            var length = try {
                val args = arrayOf<Any?>(lengthArg, lengthKey)
                // The method is loaded through MethodCache only when nothing is cached under this
                // id.
                var method: Any? = MethodCache.lookup(572769811)
                if (method == null) {
                    // For normal platform values these arguments are fixed: resolveOpacity(0, 0)
                    // is 0 and lastIndexOf on an empty string is -1, so first is 52 and marker is
                    // 58885.
                    val first = 52 - Drawable.resolveOpacity(0, 0)
                    val marker = (TextUtils.lastIndexOf("", '0', 0) + 58886).toChar()
                    val elapsed = SystemClock.elapsedRealtimeNanos()
                    // elapsedRealtimeNanos is positive on a running device, which gives 6886.
                    val last = 6887 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                    val base: Byte = 0
                    val count = base
                    // A count and offsetStep of 0 make decode return one byte without reading the
                    // table.
                    val name = decode(count.toInt(), count.toInt(), base)
                    method = MethodCache.resolve(
                        first, marker, last, 1888911984, name,
                        arrayOf<Class<*>>(Int::class.java, Int::class.java)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val flag: Int
            // Only a -1 from the call can set flag. flag becomes 1 when decodeCounterNext + 53 is
            // even; for example, decodeCounterNext 1 gives 54 and flag 1.
            if (length == -1) {
                val step = decodeCounterNext + 53
                decodeCounter = step % 128
                flag = if (step % 2 == 0) 1 else 0
            } else {
                flag = 0
            }
            val offsetKey = StringDecoder.offsetKey
            val data = encodedBytes
            // When flag is set, the length is read from encodedBytes at an index returned by the
            // same cached method, this time called with (offsetArg, offsetKey).
            if (flag != 0) {
                decodeCounter = (decodeCounterNext + 5) % 128
                val converted: ByteArray
                if (data != null) {
                    val size = data.size
                    converted = ByteArray(size)
                    // Each byte goes through a separately cached one-int method, and the Byte cast
                    // requires that method to return a byte.
                    for (index in 0 until size) {
                        val value = data[index]
                        val convertedValue = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method: Any? = MethodCache.lookup(-1729585796)
                            if (method == null) {
                                method = MethodCache.resolve(
                                    58 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (AndroidCharacter.getMirror('0').code - 48).toChar(),
                                    1539 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), -899819233,
                                    "l", arrayOf<Class<*>>(Int::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = convertedValue
                    }
                } else {
                    converted = data
                }
                val index = try {
                    val args = arrayOf<Any?>(offsetArg, offsetKey)
                    var method: Any? = MethodCache.lookup(572769811)
                    if (method == null) {
                        // Thread priorities lie in -20..19, so (priority + 20) shr 6 is 0. With
                        // normal timeouts the three values reach the same 52, 58885 and 6886 as
                        // the first branch.
                        val first = ((Process.getThreadPriority(0) + 20) shr 6) + 52
                        val marker = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 58885).toChar()
                        val last = 6885 - TextUtils.indexOf("", '0')
                        val base: Byte = 0
                        val count = base
                        val name = decode(count.toInt(), count.toInt(), base)
                        method = MethodCache.resolve(
                            first, marker, last, 1888911984, name,
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The stored byte is unmasked, lengthKey's masked low 32 bits are added, and the
                // sum is cut to a signed byte, so this length lies in -128..127.
                length = ((data[index].toLong() xor MASK).toInt().toByte()
                        + (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
            }
            // A length of zero or below skips decoding, which leaves the builder empty.
            if (length > 0) {
                // This is the start index of the backward read. flag adds one to it, and the
                // masked offsetKey shifts it by a fixed amount.
                state.position = offsetArg + length - 2 + (offsetKey.toLong() xor MASK).toInt() + flag
                val stepKey = StringDecoder.stepKey
                val result = try {
                    val args = arrayOf<Any?>(state, seedArg, stepKey, builder)
                    // A four-argument method receives the state and the builder. Its result must
                    // be a StringBuilder, and state.current is appended to that returned object.
                    // The loop below appends to builder, so the output starts with that character
                    // only when the call returns builder itself.
                    var method: Any? = MethodCache.lookup(74627481)
                    if (method == null) {
                        val first = 52 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val marker = TextUtils.indexOf("", "", 0, 0).toChar()
                        val last = (ViewConfiguration.getPressedStateDuration() shr 16) + 4726
                        // With nameSeed 217, base is 217 and 7 = 1 and count is 0, so decode again
                        // yields one byte without reading the table.
                        val base = (nameSeed and 7).toByte()
                        val count = (base - 1).toByte()
                        val name = decode(count.toInt(), count.toInt(), base)
                        method = MethodCache.resolve(
                            first, marker, last, 1455947258, name,
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // previous seeds the running sum that every later character adds to.
                state.previous = state.current
                val unmasked: ByteArray
                // The unmasked copy only decides ready. Characters are still read from data and
                // unmasked one byte at a time below.
                if (data != null) {
                    val step = decodeCounterNext + 125
                    decodeCounter = step % 128
                    val size: Int
                    if (step % 2 != 0) {
                        size = data.size
                        unmasked = ByteArray(size)
                    } else {
                        size = data.size
                        unmasked = ByteArray(size)
                    }
                    for (index in 0 until size) {
                        unmasked[index] = (data[index].toLong() xor MASK).toInt().toByte()
                    }
                } else {
                    unmasked = data
                }
                val ready: Int
                if (unmasked != null) {
                    decodeCounterNext = (decodeCounter + 25) % 128
                    ready = 1
                } else {
                    ready = 0
                }
                // The first character is already in place, so the loop adds length - 1 more; a
                // length of 5 adds four.
                state.count = 1
                decodeCounter = (decodeCounterNext + 27) % 128
                while (state.count < length) {
                    val step = decodeCounter + 105
                    decodeCounterNext = step % 128
                    if (step % 2 == 0) {
                        val unused = 85 / 0
                        if (ready == 0) {
                            state.position--
                            throw NullPointerException()
                        }
                    } else if (ready == 0) {
                        state.position--
                        throw NullPointerException()
                    }
                    // Reading goes backward, so the characters come out in the reverse order of
                    // the bytes, and position ends length - 1 below where it started.
                    val value = (data[state.position--].toLong() xor MASK).toInt().toByte()
                    // Each byte is unmasked, has shift added, is cut to a signed byte and is xored
                    // with xorKey. The result is a signed difference added to the previous char
                    // code; for example, previous code 100 and a difference of 3 give code 103.
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Set on every path that returns normally, including the empty result.
            out[0] = builder.toString()
        }

        @JvmStatic
        fun initTable() {
            // Fills the table and the seed that decode and the third lookup read. Calling it again
            // resets them to the same values.
            nameTable = byteArrayOf(14, -58, 119, -50)
            nameSeed = 217
        }

        @JvmStatic
        fun launchWithDefaults(host: DecoderHost, spec: TaskSpec): TaskHandle {
            // The counter updates around the call keep both values within 0..127, and the handle
            // is returned unchanged.
            callCounter = (callCounterNext + 45) % 128
            val handle = host.launch(spec, null, null, NoOpActionA, NoOpActionB)
            callCounterNext = (callCounter + 125) % 128
            return handle
        }

        // Packs both values into one long, converts it through a reflectively looked-up Long method
        // and passes the result to a Map method of the registry's map.
        @JvmStatic
        fun storePacked(low: Long, high: Long) {
            callCounterNext = (callCounter + 121) % 128
            // high's low 32 bits go into the upper half and low is xored in, so low 5 and high 2
            // give 0x0000000200000005. A negative low also flips the upper bits.
            val packed = low xor (high shl 32)
            // The value is discarded. Reading a static field reflectively initializes
            // ReflectionAnchor if it is not initialized yet, and it throws if the field does not
            // exist.
            ReflectionAnchor::class.java.getField("vD14832N6715").get(null)
            callCounter = (callCounterNext + 121) % 128
            val converted = try {
                val args = arrayOf<Any?>(packed)
                // Platform calls that return fixed values for normal input feed these decodeString
                // arguments. The decoded name then selects a static method of java.lang.Long that
                // takes a primitive long.
                val key = View.combineMeasuredStates(0, 0).toByte()
                val seedArg = 2019388552 - TextUtils.indexOf("", "", 0, 0)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val shift = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toShort()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val offsetArg = -552314477 + (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                val complex = TypedValue.complexToFloat(0)
                val lengthArg = -122 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                val out = arrayOfNulls<Any>(1)
                decodeString(key, seedArg, offsetArg, lengthArg, shift, out)
                val name = out[0] as String?
                val method = Long::class.javaObjectType.getMethod(name, Long::class.java)
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // INSTANCE is the singleton field of a Kotlin object. D8871 is invoked on it, and its
            // result is the receiver of the Map call below, so it must be a Map.
            val registry = ValueRegistry::class.java.getField("INSTANCE").get(null)
            val values = try {
                val method = ValueRegistry::class.java.getMethod("D8871")
                method.isAccessible = true
                method.invoke(registry)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The second decode mainly changes the seed and offset arguments, and it produces the
            // entry key.
            val key = (Process.getThreadPriority(0) + 20 shr 6).toByte()
            val seedArg = 2019388483 + (KeyEvent.getMaxKeyCode() shr 16)
            val shift = ExpandableListView.getPackedPositionType(0L).toShort()
            val offsetArg = View.combineMeasuredStates(0, 0) - 552314469
            val lengthArg = -122 - (Process.myPid() shr 22)
            val keyOut = arrayOfNulls<Any>(1)
            decodeString(key, seedArg, offsetArg, lengthArg, shift, keyOut)
            val entryKey = keyOut[0] as String?
            try {
                // The third decode names a Map method with two Object parameters, which is invoked
                // on values with the key first and the converted value second.
                val args = arrayOf<Any?>(entryKey, converted)
                val methodKey = TextUtils.getOffsetAfter("", 0).toByte()
                val methodSeed = 2019388546 - ExpandableListView.getPackedPositionGroup(0L)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val methodShift = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toShort()
                val methodOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 552314466
                val methodLength = -122 - (Process.myPid() shr 22)
                val methodOut = arrayOfNulls<Any>(1)
                decodeString(methodKey, methodSeed, methodOffset, methodLength, methodShift, methodOut)
                val methodName = methodOut[0] as String?
                val method = Map::class.java.getMethod(methodName, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(values, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
