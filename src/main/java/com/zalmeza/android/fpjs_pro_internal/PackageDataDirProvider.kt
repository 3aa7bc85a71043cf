/*
 * Looks up the data directory of an installed package by handing a small decoding function to a
 * static runner found through MethodCache, and computes a four-slot record from a context, a
 * token, options and a salt. resolve wraps the constructor's PackageManager and the given name in
 * a Decoder, invokes the runner with it, and unwraps the result into a ReflectionStringHelper.
 * Decoder's companion holds byte tables, a cipher key and counters shared by decrypt, decodeName
 * and checkContext; its init must fill stepBytes and nameBytes before those methods index them.
 * checkContext turns encoded text into class, method and field names through decrypt, reads a
 * field of an object it obtains from the context, and picks one of several result branches from
 * that field, the options bits and further reflective checks. The counters in both companions are
 * advanced modulo 128 as the methods run, so Decoder.get and resolve write each other's state.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro.NoiseSource
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/** Resolves the data directory of an installed package. */
internal class PackageDataDirProvider(@JvmField val packageManager: PackageManager?) : StringResolver {

    /**
     * Builds a Decoder for the name, passes it to a static member whose name is derived from
     * encodedBytes when MethodCache.lookup has nothing for the id, and returns the
     * ReflectionStringHelper that comes back. Exceptions raised inside the runner reach the caller
     * unwrapped.
     */
    override fun resolve(name: String): ReflectionStringHelper {
        val decoder = Decoder(this, name)
        // Runs the decoder through a reflectively resolved helper, passing a mask of 7 for its defaulted arguments.
        // Raw kotlin.Result of the runner: the helper itself, or a Result.Failure.
        val result: Any? = try {
            // The slots follow the parameter types built below, in order: a Long, two Booleans,
            // the Function1 decoder, an Int and an Any. They are filled from the last slot to the
            // first.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = decoder
            args[2] = false
            args[1] = false
            args[0] = 0L
            // A null lookup means the member must still be resolved from a derived name and
            // signature before it can be invoked.
            var member = MethodCache.lookup(874323074)
            if (member == null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Any positive uptime, the usual case once the device has booted, gives 51; an
                // uptime of zero gives 52.
                val modifier = 52 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                val kind = (android.os.Process.myPid() shr 22).toChar()
                // combineMeasuredStates(0, 0) ORs two zero states, so version is 1077.
                val version = 1077 - View.combineMeasuredStates(0, 0)
                val bytes = encodedBytes!!
                // The name length and the first table position both shrink by three for each unit
                // of base, so length always exceeds the start position by 6.
                val base = (bytes[2] - 1).toByte()
                var position = 4 - base * 3
                var value = base * 4 + 99
                val length = 10 - base * 3
                val methodName = ByteArray(length)
                var index = 0
                // Each character after the first is the previous one plus the next table byte
                // minus 23, so the name is a running sum. The loop exits on the last index before
                // reading again, so it consumes length - 1 table bytes.
                while (true) {
                    val next = index + 1
                    methodName[index] = value.toByte()
                    if (next == length) {
                        val booleanType = Boolean::class.javaPrimitiveType!!
                        val parameterTypes = arrayOf<Class<*>>(
                            Long::class.javaPrimitiveType!!,
                            booleanType,
                            booleanType,
                            Function1::class.java,
                            Int::class.javaPrimitiveType!!,
                            Any::class.java
                        )
                        // ISO-8859-1 maps each byte to exactly one char, so the name keeps the
                        // byte count computed above.
                        member = MethodCache.resolve(
                            modifier, kind, version, 1722308833,
                            String(methodName, Charsets.ISO_8859_1), parameterTypes
                        )
                        break
                    }
                    value = value + bytes[position] - 23
                    position++
                    index = next
                }
            }
            (member as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps whatever the target throws in an InvocationTargetException.
            // Rethrowing the cause gives callers the runner's own exception, and failures with no
            // cause propagate unchanged.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // A ReflectionStringHelper wrapping null is passed as the fallback, so a failed run
        // returns a helper around null instead of throwing here.
        val helper = ResultDefaults.getOrDefault(result, ReflectionStringHelper(null)) as ReflectionStringHelper
        // flowStep is advanced from flowState, which Decoder.get writes, so this counter pair is
        // shared between the outer class and Decoder.
        val step = flowState + 119
        flowStep = step % 128
        if (step % 2 == 0) {
            val unused = 34 / 0
        }
        return helper
    }

    /** Reads the data directory of the captured package name; the invoke argument is not used. */
    private class Decoder(private val java: PackageDataDirProvider, private val name: String) :
        Lambda<ReflectionStringHelper>(1), Function1<Any?, ReflectionStringHelper> {

        /**
         * Delegates to get with the same argument and brackets the call with two passCount updates
         * computed from passStep.
         */
        override fun invoke(p1: Any?): ReflectionStringHelper {
            val step = passStep
            passCount = (step + 0x4d) % 128
            val helper = get(p1)
            val next = passStep
            passCount = (next + 0x5f) % 128
            return helper
        }

        /**
         * Reads the PackageManager of the enclosing provider; the non-null assertion throws when
         * the provider was built with null. getApplicationInfo throws NameNotFoundException for a
         * package that is not installed, and that exception propagates to the runner.
         */
        fun get(input: Any?): ReflectionStringHelper {
            val step = flowStep
            flowState = (step + 0xf) % 128
            val packageManager = java.packageManager
            // Overwrites the value stored two lines above, so only step + 0x21 remains in
            // flowState.
            flowState = (step + 0x21) % 128
            val dataDir = packageManager!!.getApplicationInfo(name, PackageManager.GET_META_DATA).dataDir
            val helper = ReflectionStringHelper(dataDir)
            passCount = (passStep + 15) % 128
            return helper
        }

        /**
         * Static state shared by every Decoder instance and by the three static helpers below.
         */
        companion object {
            @JvmField
            var nameBytes: ByteArray? = null

            @JvmField
            var byteSeed = 0

            @JvmField
            var stepBytes: ByteArray? = null

            @JvmField
            var decodeCounter = 0

            // Control-flow counters.
            @JvmField
            var passCount = 0

            @JvmField
            var passStep = 0

            @JvmField
            val cipherKey: Long

            /**
             * The tables are set before anything can index them. initNameBytes runs after byteSeed
             * is zeroed, so byteSeed ends as 199.
             */
            init {
                byteSeed = 0
                stepBytes = null
                initStepBytes()
                decodeCounter = 0
                initNameBytes()
                passCount = 0
                passStep = 1
                // cipherKey is assigned once here. decrypt XORs it with a constant for
                // CipherState.prepare and also passes it unchanged to the per-character member.
                cipherKey = -4789059016826469189L
            }

            /** Decodes an encoded string into out[0], starting at the given offset. */
            @JvmStatic
            fun decrypt(encoded: String, out: Array<Any?>, offset: Int) {
                // decodeCounter moves by 63 and then by 45, each step taken modulo 128.
                val first = decodeCounter + 63
                var second = first % 128
                if (first % 2 == 0) {
                    val unused = 43 / 0
                }
                second += 45
                decodeCounter = second % 128
                if (second % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                // prepare receives the characters and the caller's offset. Its first four output
                // characters act as a repeating key for the rest.
                val chars = encoded.toCharArray()
                val state = CipherState()
                val key = cipherKey
                val decoded = CipherState.prepare(-0x792df53066d9c2c8L xor key, chars, offset)
                // Decoding starts at 4 because positions 0 to 3 hold the key characters, which are
                // combined by position % 4.
                state.position = 4
                // The loop body never changes state.position itself. Only the second resolved
                // member, which receives the state, can move it, and decoding stops once it
                // reaches decoded.size.
                while (true) {
                    val position = state.position
                    if (position >= decoded.size) {
                        break
                    }
                    val index = position - 4
                    state.index = index
                    // For example, position 9 is XORed with the key character at position 1. The
                    // key slots are never overwritten, because writes start at 4.
                    val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                    // The resolved member takes the XORed value, the zero-based index and the key,
                    // and returns the decoded character. That character is written back in place.
                    val charValue: Char = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = key
                        args[1] = index.toLong()
                        args[0] = mixed
                        var member = MethodCache.lookup(353813021)
                        if (member == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            // A positive maximum volume gives 51, zero gives 50.
                            val modifier = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 50
                            val kind = (43651 - ImageFormat.getBitsPerPixel(0)).toChar()
                            val version = 752 - KeyEvent.getDeadChar(0, 0)
                            val longType = Long::class.javaPrimitiveType!!
                            member = MethodCache.resolve(
                                modifier, kind, version, 1201899134, "",
                                arrayOf<Class<*>>(longType, longType, longType)
                            )
                        }
                        (member as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = charValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var member = MethodCache.lookup(1575730918)
                        if (member == null) {
                            val modifier = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 52
                            val kind = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val version = 5421 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
                            val steps = stepBytes!!
                            val base = steps[1]
                            var value = base * 4 + 114
                            var stepIndex = 3 - base * 3
                            val span = base * 3
                            // last is -span and the array length is 1 - span, so last is always
                            // the final index and the loop fills the array exactly.
                            val methodName = ByteArray(1 - span)
                            val last = 0 - span
                            var nameIndex = 0
                            while (true) {
                                methodName[nameIndex] = value.toByte()
                                // stepIndex is incremented before it is read, so the first table
                                // byte used is at 4 - 3 * base. Each later name byte adds that
                                // entry to the previous byte.
                                stepIndex++
                                val next = nameIndex + 1
                                if (nameIndex == last) {
                                    member = MethodCache.resolve(
                                        modifier, kind, version, 257882757,
                                        String(methodName, Charsets.ISO_8859_1),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                    break
                                }
                                value += steps[stepIndex]
                                nameIndex = next
                            }
                        }
                        (member as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The four key characters are dropped from the output. A decoded array of 10
                // characters yields a 6-character string.
                out[0] = String(decoded, 4, decoded.size - 4)
            }

            /** Builds a member name from [nameBytes] into out[0]. */
            @JvmStatic
            fun decodeName(base: Byte, start: Short, length: Short, out: Array<Any?>) {
                // Writes 15 - length bytes starting from 115 - base. Each following byte is the
                // previous one minus the next nameBytes entry minus 5, reading from 25 - start
                // onward. For example, length 11 writes 4 bytes and reads three table entries.
                var value = 115 - base
                var position = 24 - start
                val bytes = ByteArray(15 - length)
                val last = 14 - length
                var index = -1
                val source = nameBytes
                // With no table, the first byte is taken from position instead of base. Only
                // length 14, which writes a single byte, finishes without reading source.
                if (source == null) {
                    value = position + -value - 5
                    index = -1
                }
                while (true) {
                    index++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    position++
                    value = value + -source!![position] - 5
                }
            }

            /**
             * Sets the table and the seed that checkContext later masks with 0xb.
             */
            @JvmStatic
            fun initNameBytes() {
                nameBytes = byteArrayOf()
                byteSeed = 199
            }

            @JvmStatic
            fun initStepBytes() {
                stepBytes = byteArrayOf()
            }

            /**
             * Inspects the given context and returns four slots: the token, null,
             * the token possibly altered by the checks, and a xorshift hash.
             */
            @JvmStatic
            fun checkContext(context: Context?, token: Int, options: Int, salt: Int): Array<Any?> {
                // Every branch below returns slot 0 equal to token and slot 1 null. Slot 3 holds
                // an IntArray whose single entry is the hash.
                val start = (passStep + 57) % 128
                passCount = start
                // With no context, no reflection runs. Slots 0 and 2 both hold token, and the hash
                // is mixed from a SeedProvider value, the token and the salt.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[2] = second
                    result[3] = IntArray(1)
                    first[0] = token
                    second[0] = token
                    result[1] = null
                    val seed = SeedProvider.next()
                    val base = ((seed.inv() or 0x3d727cfc).inv() or 0xcb84bf8e.toInt()) * 168 +
                        (((seed or 0x3d727cfc).inv() or 0xc2848302.toInt()) * -168 +
                            (((0xcb84bf8e.toInt() or seed).inv() or 0x34724070) * 336 - 1377210907))
                    var hash = base * 758 + salt * -756 + (base or token.inv()) * -757 +
                        (salt.inv() or base or token).inv() * 1514 +
                        ((token or (salt or base)).inv() or
                            ((token.inv() or salt.inv()).inv() or (base.inv() or salt.inv()).inv())) * 757
                    // These three shifts (13, 17, 5) form the 32-bit xorshift step. Every branch
                    // ends its hash with this step.
                    hash = hash xor (hash shl 13)
                    hash = hash xor (hash ushr 17)
                    hash = hash xor (hash shl 5)
                    (result[3] as IntArray)[0] = hash
                    return result
                }
                passStep = (start + 0x5b) % 128
                // Loads a class and a public no-argument method whose names decrypt produces, then
                // invokes that method on the context. The returned object is the target whose
                // field is read below.
                val target: Any? = try {
                    val ownerOut = arrayOfNulls<Any>(1)
                    decrypt("", ownerOut, -TextUtils.lastIndexOf("", '0', 0, 0))
                    val targetClass = Class.forName(ownerOut[0] as String)
                    val priority = android.os.Process.getThreadPriority(0)
                    val noise = NoiseSource.next()
                    val invertedNoise = noise.inv()
                    // The decrypt offset for the method name depends on the current thread
                    // priority and two NoiseSource draws.
                    val sum = 0x1ce8 + priority * 370 + (priority or 0x14 or invertedNoise) * -369 +
                        (priority or (-21 or invertedNoise).inv()) * -369
                    val upper = (priority.inv() or 0x14).inv() or (noise or 0x14).inv()
                    val lower = (invertedNoise or -21 or priority).inv()
                    val shifted = -((sum + (upper or lower) * 369) shr 6)
                    val nextNoise = NoiseSource.next()
                    val offset = ((shifted or 1).inv() or (shifted or nextNoise).inv()) * -168 +
                        (((shifted.inv() or -2).inv() or (nextNoise or -2).inv()) * 336 + (shifted * -167 - 167)) +
                        ((shifted or nextNoise.inv()).inv() or -2) * 168
                    val methodOut = arrayOfNulls<Any>(1)
                    decrypt("", methodOut, offset)
                    targetClass.getMethod(methodOut[0] as String).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // getPackedPositionGroup(0L) is 0, so group is 0.
                val group = -ExpandableListView.getPackedPositionGroup(0L)
                val inverted = token.inv()
                // The inversions reduce to token and 1, the token's lowest bit.
                val tokenBit = (inverted or -2).inv()
                // With group 0 this evaluates to 1 for tokens 0, 1 and 2. For token 0, the terms
                // are -756 + 757 + 1514 - 1514 = 1.
                val classOffset = group * 758 - 756 + (group or inverted) * -757 +
                    (group or -2 or token).inv() * 1514 +
                    ((group.inv() or -2).inv() or tokenBit or (group or 1 or token).inv()) * 757
                val classOut = arrayOfNulls<Any>(1)
                decrypt("", classOut, classOffset)
                val fieldOwner = Class.forName(classOut[0] as String)
                // getMode(0) is 0, so the offset is 0 - (0).inv() = 1.
                val fieldOffset = 0 - (-View.MeasureSpec.getMode(0)).inv()
                val fieldOut = arrayOfNulls<Any>(1)
                decrypt("", fieldOut, fieldOffset)
                val flagged: Int
                // Reads an int field of the target reflectively and tests its bit of value 2. The
                // path is flagged only when that bit is set and the counter step is odd.
                if ((fieldOwner.getField(fieldOut[0] as String).getInt(target) and 2) != 0) {
                    val step = passCount + 35
                    passStep = step % 128
                    flagged = if (step % 2 != 0) 1 else 0
                } else {
                    flagged = 0
                }
                val result: Array<Any?>
                // On the flagged path, slot 2 becomes token xor 1, so it differs from slot 0; for
                // example, token 6 gives 7. The hash starts from salt plus a pid-derived mix plus
                // 0x10.
                if (flagged != 0) {
                    val count = passCount
                    passStep = (count + 0x75) % 128
                    result = arrayOfNulls(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[2] = second
                    result[3] = IntArray(1)
                    first[0] = token
                    second[0] = token xor 1
                    result[1] = null
                    val pid = android.os.Process.myPid().inv()
                    val mixed = Arith.Ops.mix(
                        (pid or 0xcd87f328.toInt()).inv() or 0x80c41, 933,
                        ((0xc08a4f69.toInt() or pid).inv() or 0xcd87f328.toInt()) * -933 - 900496248, -1698774840
                    )
                    var hash = salt + (mixed + 0x10)
                    hash = hash xor (hash shl 13)
                    hash = hash xor (hash ushr 17)
                    hash = hash xor (hash shl 5)
                    (result[3] as IntArray)[0] = hash
                    passCount = (passStep + 21) % 128
                } else {
                    // On the unflagged path, slot 2 stays equal to token. The hash combines a
                    // thread-id-derived mix with the salt and token.
                    result = arrayOfNulls(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[2] = second
                    result[3] = IntArray(1)
                    first[0] = token
                    second[0] = token
                    result[1] = null
                    val tid = android.os.Process.myTid().inv() or 0x6febfd6d
                    val mixed = Arith.Ops.mix(tid, -828, (tid.inv() or 0x201c000) * -828 - 287413767, 12079160)
                    val invertedMixed = mixed.inv()
                    val invertedSalt = salt.inv()
                    val saltSide = (invertedSalt or mixed).inv()
                    val mixedSide = (invertedMixed or salt).inv()
                    var hash = mixed * 399 + salt * 399 +
                        (mixedSide or saltSide or (invertedSalt or token).inv()) * 398 +
                        (mixed or salt) * -1194 +
                        ((invertedSalt or inverted).inv() or mixedSide or saltSide) * 398
                    hash = hash xor (hash shl 13)
                    hash = hash xor (hash ushr 17)
                    hash = hash xor (hash shl 5)
                    (result[3] as IntArray)[0] = hash
                }
                // Only the flagged path changes slot 2, so this returns early exactly there. All
                // later checks run with slot 2 still equal to token.
                if ((result[2] as IntArray)[0] != token) {
                    val count = passCount
                    val step = count + 0x79
                    passStep = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    return result
                }
                // The table is read once. The decodeName arguments below are derived from fixed
                // entries in it.
                val names = nameBytes
                @Suppress("UNCHECKED_CAST")
                val set: Set<Any?> = try {
                    var member = MethodCache.lookup(-1185383580)
                    if (member == null) {
                        val modifier = 52 - (ViewConfiguration.getTouchSlop() shr 8)
                        val kind = (TextUtils.getTrimmedLength("") + 34442).toChar()
                        val version = (ViewConfiguration.getTapTimeout() shr 16) + 5524
                        // begin and length are fixed table entries minus one, and length also
                        // serves as base. The lookups at -986694391 use the same derivation, so
                        // they decode the same name.
                        val begin = (names!![11] - 1).toByte()
                        val length = (names[21] - 1).toByte()
                        val out = arrayOfNulls<Any>(1)
                        decodeName(length, begin.toShort(), length.toShort(), out)
                        member = MethodCache.resolve(
                            modifier, kind, version, -336773369, out[0] as String, arrayOf<Class<*>>()
                        )
                    }
                    (member as Method).invoke(null) as Set<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The member is resolved as a static field with no parameter types, and its value
                // is read with get(null).
                var marker = MethodCache.lookup(1204470180)
                if (marker == null) {
                    // makeMeasureSpec(0, 0), Color.red(0) and getMode(0) are all 0, giving
                    // modifier 52, kind 34442 and version 5524.
                    val modifier = View.MeasureSpec.makeMeasureSpec(0, 0) + 52
                    val kind = (Color.red(0) + 34442).toChar()
                    val version = View.MeasureSpec.getMode(0) + 5524
                    val begin = names!![18]
                    val length = (-names[10]).toByte()
                    val out = arrayOfNulls<Any>(1)
                    decodeName((length.toInt() or 0x25).toByte(), begin.toShort(), length.toShort(), out)
                    marker = MethodCache.resolve(modifier, kind, version, 360678855, out[0] as String, null)
                }
                // When the marker value is missing from the set, a second static field, id
                // -986694391, is resolved and checked against the set as well.
                if (!set.contains((marker as Field).get(null))) {
                    val step = passCount + 61
                    passStep = step % 128
                    if (step % 2 == 0) {
                        var other = MethodCache.lookup(-986694391)
                        if (other == null) {
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            // A positive zoom timeout gives 52 and a positive friction gives kind
                            // 34442; key repeat delays below 2^16 give 5524.
                            val modifier = (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 51
                            val friction = ViewConfiguration.getScrollFriction()
                            val kind = (34443 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)).toChar()
                            val version = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5524
                            val begin = (names!![11] - 1).toByte()
                            val length = (names[21] - 1).toByte()
                            val out = arrayOfNulls<Any>(1)
                            decodeName(length, begin.toShort(), length.toShort(), out)
                            other = MethodCache.resolve(modifier, kind, version, -1752860310, out[0] as String, null)
                        }
                        set.contains((other as Field).get(null))
                        throw NullPointerException()
                    }
                    var other = MethodCache.lookup(-986694391)
                    if (other == null) {
                        // getDefaultSize(0, 0) is 0, so this branch reaches the same triple of 52,
                        // 34442 and 5524.
                        val modifier = 52 - View.getDefaultSize(0, 0)
                        val kind = (34442 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                        val version = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 5524
                        val begin = (names!![11] - 1).toByte()
                        val length = (names[21] - 1).toByte()
                        val out = arrayOfNulls<Any>(1)
                        decodeName(length, begin.toShort(), length.toShort(), out)
                        other = MethodCache.resolve(modifier, kind, version, -1752860310, out[0] as String, null)
                    }
                    set.contains((other as Field).get(null))
                }
                // The option bit 0x20 skips the match checks entirely and goes straight to the
                // fallback record.
                if ((options and 0x20) == 0) {
                    val count = passCount
                    val step = count + 0x57
                    passStep = step % 128
                    val parity = step % 2
                    val matched = run matching@{
                        val mixed: Long = try {
                            // On API level 33 or lower with odd parity, a string comparison
                            // decides the match; otherwise the numeric check below decides it.
                            if (parity != 0 && Build.VERSION.SDK_INT <= 33) {
                                val keyOut = arrayOfNulls<Any>(1)
                                decrypt("", keyOut, -TextUtils.lastIndexOf("", '0'))
                                val key = keyOut[0] as String
                                // A static member taking one String is called with the decrypted
                                // key. Its result is compared with another decrypted string, and a
                                // null result throws, which the Exception handler turns into no
                                // match.
                                val value: Any? = try {
                                    val args = arrayOf<Any?>(key)
                                    var member = MethodCache.lookup(1828795215)
                                    if (member == null) {
                                        val modifier = 52 - ExpandableListView.getPackedPositionGroup(0L)
                                        val kind = TextUtils.indexOf("", "", 0).toChar()
                                        val version = 6472 - TextUtils.lastIndexOf("", '0', 0, 0)
                                        val begin = (names!![21] - 1).toByte()
                                        val length = (-names[24]).toByte()
                                        val base = (-names[8]).toByte()
                                        val out = arrayOfNulls<Any>(1)
                                        decodeName(base, begin.toShort(), length.toShort(), out)
                                        member = MethodCache.resolve(
                                            modifier, kind, version, 1068791596, out[0] as String,
                                            arrayOf<Class<*>>(String::class.java)
                                        )
                                    }
                                    (member as Method).invoke(null, *args)
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                val expectedOut = arrayOfNulls<Any>(1)
                                decrypt("", expectedOut, -TextUtils.indexOf("", '0', 0, 0))
                                return@matching value!!.equals(expectedOut[0] as String)
                            }
                            // Color.alpha(0) is 0, and with alpha 0 the offset is 1 for any token:
                            // -67 + (-2)(-68) + 0 + (-1)(68) = 1.
                            val alpha = Color.alpha(0)
                            val invertedAlpha = alpha.inv()
                            val alphaMask = invertedAlpha or -2
                            val alphaToken = invertedAlpha or inverted
                            val keyOffset = alpha * 69 - 67 +
                                ((alpha or 1).inv() or (alphaMask or inverted).inv() or (token or 1).inv()) * -68 +
                                (alphaToken or 1).inv() * -68 +
                                (invertedAlpha or tokenBit) * 68
                            val keyOut = arrayOfNulls<Any>(1)
                            decrypt("", keyOut, keyOffset)
                            val key = keyOut[0] as String
                            val value: Long = try {
                                val args = arrayOf<Any?>(key)
                                var member = MethodCache.lookup(2924635)
                                if (member == null) {
                                    val modifier = KeyEvent.normalizeMetaState(0) + 52
                                    val kind = (59725 - (android.os.Process.myTid() shr 22)).toChar()
                                    val version = 6317 - TextUtils.getCapsMode("", 0, 0)
                                    // With byteSeed 199, begin is 199 and 0xb = 3, length is 3 or
                                    // 8 = 11 and base is 16, so decodeName builds a 4-byte name.
                                    val begin = (byteSeed and 0xb).toByte()
                                    val length = (begin.toInt() or 8).toByte()
                                    val out = arrayOfNulls<Any>(1)
                                    decodeName((length + 5).toByte(), begin.toShort(), length.toShort(), out)
                                    member = MethodCache.resolve(
                                        modifier, kind, version, 1385817144, out[0] as String,
                                        arrayOf<Class<*>>(String::class.java)
                                    )
                                }
                                (member as Method).invoke(null, *args) as Long
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Combines the Long returned for the decrypted key with the token and
                            // this constant into one 64-bit value. Any Exception in either path
                            // yields no match.
                            val constant = 108087644L
                            val widened = token.toLong()
                            val invertedConstant = constant xor -1L
                            381L * (-1L xor (invertedConstant or value)) +
                                ((((invertedConstant or (value xor -1L)) xor -1L) or
                                    (((widened xor -1L) or value) xor -1L) or
                                    ((constant or value) xor -1L)) * 381L +
                                    (-381L * (value or widened or invertedConstant) + (382L * value + -380L * constant))) +
                                296492262L
                        } catch (e: Exception) {
                            return@matching false
                        }
                        // The high and low 32-bit halves are each masked with a value derived from
                        // the uid or the token. A match requires the OR of the two masked halves
                        // to be exactly 1.
                        val high = (mixed shr 32).toInt()
                        val uid = android.os.Process.myUid()
                        val highPart = high and ((uid or 0x77ef5ffc).inv() * 345 +
                            (((0x36ef4edc or uid.inv()).inv() or 0x4890484) * 345 +
                                (((0x36ef4edc or uid).inv() or 0x8810a003.toInt()) * 345 - 484646000)))
                        val maskBase = (0x2d7a416 or token).inv() or 0xad284a68.toInt()
                        val lowPart = mixed.toInt() and ((0xad2d4e6c.toInt() or token) * 496 +
                            ((maskBase or (0xfd2d5fed.toInt() or inverted).inv()) * -496 + (maskBase * 992 - 1537497691)))
                        if ((highPart or lowPart) == 1) {
                            passCount = (passStep + 35) % 128
                            return@matching true
                        }
                        val current = passStep
                        passCount = (current + 0x73) % 128
                        false
                    }
                    // On a match, slot 2 becomes token xor 0xa; for example, token 5 gives 15. The
                    // hash starts from salt plus a token-derived base plus 0x10.
                    if ((if (matched) 41 else 73) == 41) {
                        val current = passStep
                        passCount = (current + 0x2b) % 128
                        val checked = arrayOfNulls<Any>(4)
                        val first = IntArray(1)
                        checked[0] = first
                        val second = IntArray(1)
                        checked[2] = second
                        val hashed = IntArray(1)
                        checked[3] = hashed
                        first[0] = token
                        second[0] = token xor 0xa
                        checked[1] = null
                        val base = (token or 0xcdfdfdef.toInt()) * 591 +
                            (((0xcdfdfdef.toInt() or inverted).inv() or 0xc01444a2.toInt()) * -591 + 1398469802)
                        var hash = salt + (base + 0x10)
                        hash = hash xor (hash shl 13)
                        hash = hash xor (hash ushr 17)
                        hash = hash xor (hash shl 5)
                        hashed[0] = hash
                        return checked
                    }
                }
                // Reached when bit 0x20 is set or no match was found, with slot 2 equal to token.
                val fallback = arrayOfNulls<Any>(4)
                val first = IntArray(1)
                fallback[0] = first
                val second = IntArray(1)
                fallback[2] = second
                val hashed = IntArray(1)
                fallback[3] = hashed
                first[0] = token
                second[0] = token
                fallback[1] = null
                val base = (0xc5cdde26.toInt() or token).inv() * 113 +
                    ((((0xc844646b.toInt() or token).inv() or 0x5899a04) or (0xf7ffdfb6.toInt() or inverted).inv()) * -113 +
                        (((0xc5cdde26.toInt() or inverted).inv() or 0x37bb9b94) * 226 + 670900304))
                val invertedBase = base.inv()
                // base or its inverse is -1, so the second and fourth products vanish and the
                // third is base * 345. Adding base * -344 leaves base, so the hash starts as salt
                // + base.
                val allBits = (-1 xor invertedBase) or invertedBase
                var hash = salt + (base * -344 +
                    (allBits.inv() or ((-1 xor token) or token).inv()) * 345 +
                    (invertedBase.inv() or ((-1 xor inverted) or inverted).inv()) * 345 +
                    (token or allBits).inv() * 345)
                hash = hash xor (hash shl 13)
                hash = hash xor (hash ushr 17)
                hash = hash xor (hash shl 5)
                hashed[0] = hash
                return fallback
            }
        }
    }

    /**
     * Holds the table that resolve indexes for the runner's name, plus the counter pair shared
     * with Decoder.
     */
    companion object {
        @JvmField
        var encodedBytes: ByteArray? = null

        // Control-flow counters.
        @JvmField
        var flowState = 0

        @JvmField
        var flowStep = 0

        /**
         * The table is set before the counters, and flowStep starts at 1.
         */
        init {
            initEncodedBytes()
            flowState = 0
            flowStep = 1
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
        }
    }
}
