package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

internal class DeviceProbe3(
    items: List<*>?,
    status: KeyedValue.Status?
) : KeyedValue<String?, StateCode>(StateCode.resourceFacade.current.key(), items, status) {

    companion object StringDecoder {
        @JvmField
        var keyTable: ByteArray? = null

        @JvmField
        var mask: Int = 0

        @JvmField
        var index: Int = 0

        @JvmField
        var state: Int = 0

        @JvmField
        val keyA: Char = '\ub012'

        @JvmField
        val keyB: Char = '\u8760'

        @JvmField
        val keyC: Char = '\ud067'

        @JvmField
        val keyD: Char = '\uee00'

        @JvmField
        val keyLong: Long = 5860561914423009339L

        init {
            mask = 0
            initKeyTable()
            index = 0
            state = 1
        }

        @JvmStatic
        fun unpackBytes(shift: Byte, start: Short, halfLength: Byte): String {
            val last = halfLength * 2
            var current = 109 - shift
            var position = 4 - start * 2
            val transformed = ByteArray(last + 1)
            val table = keyTable
            var slot: Int
            if (table == null) {
                var next = position
                next++
                current = last + -position
                position = next
                slot = 0
            } else {
                slot = 0
            }
            while (true) {
                transformed[slot] = current.toByte()
                if (slot == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(transformed.size) { (transformed[it].toInt() and 0xff).toChar() })
                }
                slot++
                val step = table!![position]
                position++
                current += -step
            }
        }

        @JvmStatic
        fun decodeChars(source: String, out: Array<Any?>, length: Int) {
            index = (state + 119) % 128
            state = (index + 113) % 128
            val chars = source.toCharArray()
            val cursor = DecodeState()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (true) {
                var at = cursor.position
                if (at >= chars.size) {
                    break
                }
                val counter = index + 57
                state = counter % 128
                val parity = counter % 2
                var sum = 58224
                var round: Int
                if (parity == 0) {
                    pair[1] = chars[at]
                    pair[0] = chars[at]
                    round = 1
                } else {
                    pair[0] = chars[at]
                    at++
                    pair[1] = chars[at]
                    round = 0
                }
                // Up to sixteen rounds over the pair, each half going through a bridged call.
                while (round < 16) {
                    index = (state + 67) % 128
                    val high = pair[1]
                    val low = pair[0]
                    val lowMix = (low.code + sum) xor
                        ((low.code shl 4) + (keyC.code.toLong() xor 0x24d1820c7abead8cL).toInt().toChar().code)
                    val lowShift = low.code ushr 5
                    val lowKey = keyD
                    val newHigh = try {
                        val args = arrayOf<Any?>(high.code, lowMix, lowShift, lowKey.code)
                        var method = MethodCache.lookup(-320442815)
                        if (method == null) {
                            val offset = TextUtils.lastIndexOf("", '0', 0, 0) + 53
                            val tag = Color.alpha(0).toChar()
                            val volume = AudioTrack.getMaxVolume()
                            val size = 5421 - (if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1)
                            val shift: Byte = 0
                            val half: Byte = shift
                            val name = unpackBytes(shift, half.toShort(), half)
                            val intType = Int::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = MethodCache.resolve(offset, tag, size, -1101845982, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newHigh
                    val lowAgain = pair[0]
                    val highMix = (newHigh.code + sum) xor
                        ((newHigh.code shl 4) + (keyA.code.toLong() xor 0x24d1820c7abead8cL).toInt().toChar().code)
                    val highShift = newHigh.code ushr 5
                    val highKey = keyB
                    val newLow = try {
                        val args = arrayOf<Any?>(lowAgain.code, highMix, highShift, highKey.code)
                        var method = MethodCache.lookup(-320442815)
                        if (method == null) {
                            val offset = View.MeasureSpec.getMode(0) + 52
                            val tag = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val size = (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 5421
                            val shift: Byte = 0
                            val half: Byte = shift
                            val name = unpackBytes(shift, half.toShort(), half)
                            val intType = Int::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = MethodCache.resolve(offset, tag, size, -1101845982, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLow
                    sum -= 40503
                    round++
                }
                val written = cursor.position
                decoded[written] = pair[0]
                decoded[written + 1] = pair[1]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = MethodCache.lookup(-417400915)
                    if (method == null) {
                        val friction = ViewConfiguration.getScrollFriction()
                        method = MethodCache.resolve(
                            59 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                            Drawable.resolveOpacity(0, 0).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 1188, -1247038514, "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 0, length)
        }

        @JvmStatic
        fun decodeLongs(source: String, out: Array<Any?>, pivot: Int) {
            val counter = index + 7
            state = counter % 128
            if (counter % 2 == 0) {
                // Throws ArithmeticException when the counter is even.
                val trap = 34 / 0
            }
            val chars = source.toCharArray()
            val callState = DecodeState()
            callState.pivot = pivot
            val length = chars.size
            val values = LongArray(length)
            callState.position = 0
            var currentMask: Int
            while (true) {
                val at = callState.position
                val size = chars.size
                currentMask = mask
                if (at >= size) {
                    break
                }
                val ch = chars[at]
                val longValue = try {
                    val args = arrayOf<Any?>(ch.code, callState, callState)
                    var method = MethodCache.lookup(1515487230)
                    if (method == null) {
                        val offset = ExpandableListView.getPackedPositionGroup(0L) + 52
                        val tag = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 60693).toChar()
                        val extent = 5955 - View.MeasureSpec.getMode(0)
                        val shift = (currentMask and 3).toByte()
                        val half = (shift - 3).toByte()
                        method = MethodCache.resolve(
                            offset, tag, extent, 148978589, unpackBytes(shift, half.toShort(), half),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[at] = longValue xor (keyLong xor 0xe6f1960ce922c5b0UL.toLong())
                try {
                    val args = arrayOf<Any?>(callState, callState)
                    var method = MethodCache.lookup(2106881226)
                    if (method == null) {
                        val offset = 52 - (android.os.Process.myPid() shr 22)
                        val tag = (55223 - Color.alpha(0)).toChar()
                        val extent = 3269 - TextUtils.indexOf("", "")
                        val shift = (currentMask and 5).toByte()
                        val half = (shift - 5).toByte()
                        method = MethodCache.resolve(
                            offset, tag, extent, 790704297, unpackBytes(shift, half.toShort(), half),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                index = (state + 27) % 128
            }
            val decoded = CharArray(length)
            callState.position = 0
            while (true) {
                val at = callState.position
                if (at >= chars.size) {
                    val result = String(decoded)
                    val next = index + 35
                    state = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    out[0] = result
                    return
                }
                decoded[at] = values[at].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(callState, callState)
                    var method = MethodCache.lookup(2106881226)
                    if (method == null) {
                        val offset = Color.blue(0) + 52
                        val tag = (Color.argb(0, 0, 0, 0) + 55223).toChar()
                        val extent = 3269 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val shift = (currentMask and 5).toByte()
                        val half = (shift - 5).toByte()
                        method = MethodCache.resolve(
                            offset, tag, extent, 790704297, unpackBytes(shift, half.toShort(), half),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Slot 0 holds [value], slot 2 holds [value] (or [value xor 1] once a matching entry is found),
        // slot 3 holds a mixed integer; slot 1 stays null.
        @JvmStatic
        fun resolveArgs(context: Context?, value: Int, seed: Int): Array<Any?> {
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val valueSlot = IntArray(1)
                result[0] = valueSlot
                val copySlot = IntArray(1)
                result[2] = copySlot
                result[3] = IntArray(1)
                valueSlot[0] = value
                copySlot[0] = value
                result[1] = null
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val notFree = freeMemory.inv()
                val mixed = Arith.Ops.mix(
                    (freeMemory or 0x232900).inv() or
                        ((notFree or 0xffdcd6ff.toInt()).inv() or (0x8e356b92.toInt() or freeMemory).inv()),
                    959,
                    ((0x8e356b92.toInt() or notFree).inv() or (0xffdcd6ff.toInt() or freeMemory).inv() or
                        (notFree or 0x232900).inv()) * 959 + 1785708844,
                    seed
                )
                val shiftedLeft = mixed shl 13
                val afterFirst = (mixed or shiftedLeft) and (mixed and shiftedLeft).inv()
                val afterSecond = afterFirst xor (afterFirst ushr 17)
                val shiftedAgain = afterSecond shl 5
                (result[3] as IntArray)[0] = (afterSecond or shiftedAgain) and (afterSecond and shiftedAgain).inv()
                return result
            }
            try {
                val zero = -TextUtils.indexOf("", "")
                val opaque = NoiseSource.next()
                val notZero = zero.inv()
                val notZeroOr26 = (notZero xor 0x26) or (notZero and 0x26)
                val left = notZeroOr26.inv() or opaque
                val right = ((0xffffffd9.toInt() xor zero) or (0x26.inv() and zero)).inv()
                val head = zero * 615 - 23294 - (-(-(((left xor right) or (left and right)) * 614))).inv() - 1
                val notOpaque = opaque.inv()
                val upper = ((notZero xor notOpaque) or (notZero and notOpaque)).inv() or notZeroOr26.inv()
                val lower = ((notOpaque xor 0x26) or (notOpaque and 0x26)).inv()
                val scaled = ((upper xor lower) or (upper and lower)) * -1228
                val total = (head xor scaled) + ((scaled and head) shl 1)
                val mixedZero = (notZero xor 0xffffffd9.toInt()) or (notZero and 0x26.inv())
                val outer = ((mixedZero and notOpaque) or (mixedZero xor notOpaque)).inv()
                val joinedZero = (notOpaque and zero) or (notOpaque xor zero)
                val inner = ((joinedZero and 0x26) or (joinedZero xor 0x26)).inv()
                val tail = -(-(((outer and inner) or (outer xor inner)) * 614))
                val elementTypeOut = arrayOfNulls<Any>(1)
                decodeChars("", elementTypeOut, (total xor tail) + ((tail and total) shl 1))
                val expected = java.lang.reflect.Array.newInstance(
                    Class.forName(elementTypeOut[0] as String), 2
                ) as Array<Any?>

                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val childSign = -(if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)
                val notChildSign = childSign.inv()
                val notValue = value.inv()
                val firstKey = run {
                    val noneSet = (notChildSign or notValue or 0x8422).inv()
                    val childOr = (childSign xor 0x8422) or (childSign and 0x8422)
                    val valueNor = ((childOr xor value) or (childOr and value)).inv()
                    val start = childSign * 303 - 10181626 -
                        (((noneSet xor valueNor) or (noneSet and valueNor)) * -302).inv() - 1
                    val notChildOr = (notChildSign and 0x8422) or (notChildSign xor 0x8422)
                    val weighted = ((notChildOr and value) or (notChildOr xor value)).inv() * -604
                    val sum = (start xor weighted) + ((start and weighted) shl 1)
                    val childMasked = ((childSign and 0x8422.inv()) or (0xffff7bdd.toInt() xor childSign)).inv()
                    val valueMasked = ((value xor 0x8422) or (value and 0x8422)).inv()
                    val end = -(-(((childMasked and valueMasked) or (childMasked xor valueMasked)) * 302))
                    ((sum or end) shl 1) - (end xor sum)
                }
                val firstOut = arrayOfNulls<Any>(1)
                decodeLongs("", firstOut, firstKey)
                val firstName = firstOut[0] as String
                val first = try {
                    val args = arrayOf<Any?>(firstName)
                    val slopZero = -(ViewConfiguration.getTouchSlop() shr 8)
                    val slopOpaque = NoiseSource.next()
                    val scaledSlop = slopZero * -167
                    val notSlop = slopZero.inv()
                    val slopLeft = ((notSlop xor 0xffffffd9.toInt()) or (notSlop and 0x26.inv())).inv()
                    val notSlopOpaque = slopOpaque.inv()
                    val slopRight = ((0xffffffd9.toInt() xor notSlopOpaque) or (0x26.inv() and notSlopOpaque)).inv()
                    val start = ((slopLeft xor slopRight) or (slopRight and slopLeft)) * 168 +
                        ((scaledSlop and 0x18c9.inv()) + (scaledSlop or 0xffffe736.toInt()))
                    val slopMixed = (notSlop xor 0xffffffd9.toInt()) or (notSlop and 0x26.inv())
                    val middle = -(-(((slopMixed xor slopOpaque) or (slopMixed and slopOpaque)).inv() * 168))
                    val bothNot = (notSlopOpaque or notSlop).inv()
                    val slopNor = (notSlop or 0x26).inv()
                    val joined = (bothNot and slopNor) or (bothNot xor slopNor)
                    val masked = 0xffffffd9.toInt() or slopZero
                    val end = ((masked and slopOpaque) or (masked xor slopOpaque)).inv()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars(
                        "", classOut,
                        ((end and joined) or (joined xor end)) * 168 + (((start or middle) shl 1) - (start xor middle))
                    )
                    Class.forName(classOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                expected[0] = first

                val childZero = -ExpandableListView.getPackedPositionChild(0L)
                val secondOpaque = NoiseSource.next()
                val secondKey = run {
                    val notChild = childZero.inv()
                    val childMasked = ((notChild xor 0x62a) or (notChild and 0x62a)).inv()
                    val notSecondOpaque = secondOpaque.inv()
                    val opaqueNor = ((notSecondOpaque xor childZero) or (notSecondOpaque and childZero)).inv()
                    val start = ((childMasked and opaqueNor) or (childMasked xor opaqueNor)) * -374 +
                        (childZero * 375 - 1178766) -
                        (((0xfffff9d5.toInt() xor childZero) or (0x62a.inv() and childZero)).inv() * 748).inv() - 1
                    val notChildMasked = ((0x62a.inv() and notChild) or (notChild xor 0xfffff9d5.toInt())).inv()
                    val childNor = ((childZero and notSecondOpaque) or (notSecondOpaque xor childZero)).inv()
                    val end = -(-(((childNor and notChildMasked) or (notChildMasked xor childNor)) * 374))
                    ((start or end) shl 1) - (end xor start)
                }
                val secondOut = arrayOfNulls<Any>(1)
                decodeLongs("", secondOut, secondKey)
                val secondName = secondOut[0] as String
                val second = try {
                    val args = arrayOf<Any?>(secondName)
                    val missing = -TextUtils.indexOf("", '0', 0, 0)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars("", classOut, (missing xor 0x25) + ((missing and 0x25) shl 1))
                    Class.forName(classOut[0] as String).getDeclaredConstructor(String::class.java).newInstance(*args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                expected[1] = second

                val target = try {
                    val classKey = 65478 - Color.argb(0, 0, 0, 0).inv()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeLongs("", classOut, classKey)
                    val type = Class.forName(classOut[0] as String)
                    val elapsed = SystemClock.elapsedRealtime()
                    val methodKey = 26847 -
                        (-(-(if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1))).inv()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLongs("", methodOut, methodKey)
                    type.getMethod(methodOut[0] as String).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val name = try {
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val threadSign = -(if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeLongs("", classOut, (threadSign xor 0xffc8) + ((threadSign and 0xffc8) shl 1))
                    val type = Class.forName(classOut[0] as String)
                    val priority = -((android.os.Process.getThreadPriority(0) + 20) shr 6)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLongs("", methodOut, (priority xor 0x61f1) + ((priority and 0x61f1) shl 1))
                    type.getMethod(methodOut[0] as String).invoke(context)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val info = try {
                    val args = arrayOf<Any?>(name, 64)
                    val slop = ViewConfiguration.getTouchSlop() shr 8
                    val scaledSlop = slop * -432
                    val start = (scaledSlop xor 0x37f2) + ((scaledSlop and 0x37f2) shl 1)
                    val notSlop = slop.inv()
                    val joined = (notSlop xor notValue) or (notSlop and notValue)
                    val middle = ((joined and 0x21) or (joined xor 0x21)).inv() * 433
                    val valueNor = ((0x21.inv() and value) or (0xffffffde.toInt() xor value)).inv()
                    val sum = ((notSlop and valueNor) or (notSlop xor valueNor)) * -433 +
                        ((start xor middle) + ((start and middle) shl 1))
                    val end = ((slop or 0x21).inv() or (slop.inv() or value).inv()) * 433
                    val classOut = arrayOfNulls<Any>(1)
                    decodeChars("", classOut, (sum and end) + (end or sum))
                    val type = Class.forName(classOut[0] as String)
                    val axis = MotionEvent.axisFromString("")
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeLongs("", methodOut, ((axis or 0xcd82) shl 1) - (axis xor 0xcd82))
                    type.getMethod(methodOut[0] as String, String::class.java, Int::class.javaPrimitiveType)
                        .invoke(target, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val maxVolume = AudioTrack.getMaxVolume()
                val volumeSign = if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1
                val fieldOpaque = NoiseSource.next()
                val fieldTypeKey = run {
                    val base = volumeSign * -519 + 25717602
                    val notSign = volumeSign.inv()
                    val signOr = notSign or 0xffff3f2d.toInt()
                    val notFieldOpaque = fieldOpaque.inv()
                    val signNor = ((signOr xor notFieldOpaque) or (signOr and notFieldOpaque)).inv()
                    val opaqueNor = ((fieldOpaque xor 0xc0d2) or (fieldOpaque and 0xc0d2)).inv()
                    val middle = -(-(((signNor xor opaqueNor) or (opaqueNor and signNor)) * 520))
                    val start = ((base or middle) shl 1) - (middle xor base)
                    val opaqueMasked = ((0xffff3f2d.toInt() xor notFieldOpaque) or (notFieldOpaque and 0xc0d2.inv())).inv()
                    val joined = (fieldOpaque and volumeSign) or (volumeSign xor fieldOpaque)
                    val notJoined = joined.inv()
                    val weighted = ((opaqueMasked xor notJoined) or (opaqueMasked and notJoined)) * -1040
                    (((volumeSign and 0xc0d2.inv()) or (0xffff3f2d.toInt() xor volumeSign)).inv() or
                        ((notSign xor notFieldOpaque) or (notSign and notFieldOpaque)).inv() or notJoined) * 520 +
                        ((start and weighted) + (weighted or start))
                }
                val fieldTypeOut = arrayOfNulls<Any>(1)
                decodeLongs("", fieldTypeOut, fieldTypeKey)
                val fieldType = Class.forName(fieldTypeOut[0] as String)
                val fieldKey = 9 - (-(-(ViewConfiguration.getTapTimeout() shr 16))).inv()
                val fieldOut = arrayOfNulls<Any>(1)
                decodeChars("", fieldOut, fieldKey)
                val entries = fieldType.getField(fieldOut[0] as String).get(info) as Array<Any?>
                val count = entries.size
                var slot = 0
                while (slot < count) {
                    val entry = entries[slot]
                    val lookupName = run {
                        val sizeZero = -View.resolveSizeAndState(0, 0, 0)
                        val entryOpaque = NoiseSource.next()
                        val notEntryOpaque = entryOpaque.inv()
                        val opaqueMix = (0xffff6bc0.toInt() xor notEntryOpaque) or (0x943f.inv() and notEntryOpaque)
                        val mixNor = ((opaqueMix xor sizeZero) or (opaqueMix and sizeZero)).inv()
                        val zeroOr = sizeZero or 0x943f
                        val zeroNor = ((zeroOr xor entryOpaque) or (zeroOr and entryOpaque)).inv()
                        val notSizeZero = sizeZero.inv()
                        val joined = (sizeZero and notEntryOpaque) or (notEntryOpaque xor sizeZero)
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLongs(
                            "", nameOut,
                            (((joined and 0x943f) or (joined xor 0x943f)).inv() or
                                ((entryOpaque or 0xffff6bc0.toInt()).inv() or
                                    ((notSizeZero xor 0xffff6bc0.toInt()) or (0x943f.inv() and notSizeZero)).inv())) * 988 +
                                (((mixNor xor zeroNor) or (zeroNor and mixNor)) * 988 + (sizeZero * 989 - 37457637) -
                                    (((sizeZero xor 0xffff6bc0.toInt()) or (sizeZero and 0x943f.inv())) * -988).inv() - 1)
                        )
                        nameOut[0] as String
                    }
                    val factory = try {
                        val args = arrayOf<Any?>(lookupName)
                        val childValue = -ExpandableListView.getPackedPositionChild(0L)
                        val childOpaque = NoiseSource.next()
                        val notChildValue = childValue.inv()
                        val childOr = (notChildValue and 0x77a6) or (notChildValue xor 0x77a6)
                        val childMixed = (0xffff8859.toInt() xor childValue) or (0x77a6.inv() and childValue)
                        val opaqueOr = 0xffff8859.toInt() or childOpaque.inv()
                        val classOut = arrayOfNulls<Any>(1)
                        decodeLongs(
                            "", classOut,
                            childOr.inv() * -1347 +
                                (childValue * 450 - 13722240 -
                                    (-(-((((childMixed xor childOpaque) or (childMixed and childOpaque)).inv() or
                                        childOr.inv()) * 449))).inv() - 1) -
                                ((((childValue and opaqueOr) or (opaqueOr xor childValue)).inv() or
                                    ((notChildValue and 0x77a6) or (notChildValue xor 0x77a6)).inv()) * 449).inv() - 1
                        )
                        val type = Class.forName(classOut[0] as String)
                        val mirror = -AndroidCharacter.getMirror('0').code
                        val mirrorOpaque = NoiseSource.next()
                        val scaledMirror = mirror * -419
                        val notMirror = mirror.inv()
                        val start = ((notMirror xor 0xca69) or (notMirror and 0xca69)) * -420 +
                            (((mirrorOpaque xor 0xca69) or (mirrorOpaque and 0xca69)).inv() * 420 +
                                ((scaledMirror and 0x14cdead) + (scaledMirror or 0x14cdead)))
                        val mirrorMasked = ((notMirror xor 0xffff3596.toInt()) or (notMirror and 0xca69.inv())).inv()
                        val notMirrorOpaque = mirrorOpaque.inv()
                        val opaqueMasked = ((notMirrorOpaque and 0xca69) or (notMirrorOpaque xor 0xca69)).inv()
                        val end = -(-(((mirrorMasked and opaqueMasked) or (mirrorMasked xor opaqueMasked)) * 420))
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeLongs("", methodOut, ((start or end) shl 1) - (start xor end))
                        type.getMethod(methodOut[0] as String, String::class.java).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val bytes = try {
                        val volume = AudioTrack.getMaxVolume()
                        val sign = if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1
                        val bytesOpaque = NoiseSource.next()
                        val base = sign * -183 + 4995
                        val notSign = sign.inv()
                        val notBytesOpaque = bytesOpaque.inv()
                        val weighted = (((notBytesOpaque xor 0x1b) or (notBytesOpaque and 0x1b)).inv() or
                            (notSign or 0x1b).inv()) * 184
                        val start = ((base or weighted) shl 1) - (weighted xor base)
                        val signMasked = ((0x1b.inv() and sign) or (0xffffffe4.toInt() xor sign)).inv()
                        val middle = -(-(((signMasked and bytesOpaque) or (bytesOpaque xor signMasked)) * -184))
                        val sum = ((start or middle) shl 1) - (middle xor start)
                        val end = (notBytesOpaque or notSign).inv() * 184
                        val classOut = arrayOfNulls<Any>(1)
                        decodeChars("", classOut, ((sum or end) shl 1) - (end xor sum))
                        val type = Class.forName(classOut[0] as String)
                        val methodKey = 10 - (-(-(ViewConfiguration.getEdgeSlop() shr 16))).inv()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeChars("", methodOut, methodKey)
                        type.getMethod(methodOut[0] as String).invoke(entry) as ByteArray
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val stream = ByteArrayInputStream(bytes)
                    val parsed = try {
                        val args = arrayOf<Any?>(stream)
                        val alpha = Color.alpha(0)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeLongs("", classOut, (alpha xor 0x77a7) + ((alpha and 0x77a7) shl 1))
                        val type = Class.forName(classOut[0] as String)
                        val elapsed = SystemClock.elapsedRealtime()
                        val elapsedSign = -(if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                        val parsedOpaque = NoiseSource.next()
                        val scaledSign = elapsedSign * -495
                        val notElapsedSign = elapsedSign.inv()
                        val signNor = ((notElapsedSign xor parsedOpaque) or (notElapsedSign and parsedOpaque)).inv()
                        val signMasked = ((notElapsedSign xor 0xffff8397.toInt()) or
                            (notElapsedSign and 0x7c68.inv())).inv()
                        val notParsedOpaque = parsedOpaque.inv()
                        val joined = (elapsedSign and notParsedOpaque) or (notParsedOpaque xor elapsedSign)
                        val start = (((joined and 0x7c68) or (joined xor 0x7c68)).inv() or
                            ((signNor and signMasked) or (signMasked xor signNor))) * -496 +
                            ((scaledSign xor 0xff0f72e8.toInt()) + ((scaledSign and 0xf08d17.inv()) shl 1) -
                                (-(-((((notElapsedSign and 0x7c68.inv()) or
                                    (notElapsedSign xor 0xffff8397.toInt())).inv() or signNor) * 992))).inv() - 1)
                        val end = -(-(((parsedOpaque and 0x7c68) or (parsedOpaque xor 0x7c68)) * 496))
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeLongs("", methodOut, ((start or end) shl 1) - (start xor end))
                        type.getMethod(methodOut[0] as String, InputStream::class.java).invoke(factory, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    var pick = 0
                    while (pick < 2) {
                        val candidate = expected[pick]
                        val actual = try {
                            val pid = -(android.os.Process.myPid() shr 22)
                            val scaledPid = pid * 165
                            val start = (scaledPid xor 0xfffdcb3b.toInt()) + ((scaledPid and 0x234c4.inv()) shl 1)
                            val weighted = ((notValue or 0x377).inv() or pid) * -328
                            val partial = (start xor weighted) + ((weighted and start) shl 1)
                            val joined = (pid or value) * 164
                            val sum = (partial and joined) + (joined or partial)
                            val notPid = pid.inv()
                            val pidMasked = ((notPid and 0x377.inv()) or (notPid xor 0xfffffc88.toInt())).inv()
                            val valueMasked = ((0x377.inv() and value) or (0xfffffc88.toInt() xor value)).inv()
                            val either = (pidMasked and valueMasked) or (pidMasked xor valueMasked)
                            val none = (pid or notValue or 0x377).inv()
                            val end = -(-(((none and either) or (either xor none)) * 164))
                            val classOut = arrayOfNulls<Any>(1)
                            decodeLongs("", classOut, (sum xor end) + ((end and sum) shl 1))
                            val type = Class.forName(classOut[0] as String)
                            val methodKey = TextUtils.getCapsMode("", 0, 0) + 39041
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeLongs("", methodOut, methodKey)
                            type.getMethod(methodOut[0] as String).invoke(parsed)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (candidate == actual) {
                            val matched = arrayOfNulls<Any>(4)
                            val valueSlot = IntArray(1)
                            matched[0] = valueSlot
                            val flippedSlot = IntArray(1)
                            matched[2] = flippedSlot
                            matched[3] = IntArray(1)
                            valueSlot[0] = value
                            flippedSlot[0] = value xor 1
                            matched[1] = null
                            val tid = android.os.Process.myTid()
                            val base = ((tid.inv() or 0x944c1147.toInt()).inv() or 0x6d8a200d) * 398 +
                                (((0x944c1147.toInt() or tid).inv() or 0x6d8a200d) * 398 + 1862451041)
                            val biased = (base and 0x10) + (base or 0x10)
                            val scaledBiased = biased * -755
                            val scaledSeed = seed * -755
                            val notBiased = biased.inv()
                            val notSeed = seed.inv()
                            val neither = ((notBiased and notSeed) or (notBiased xor notSeed)).inv()
                            val start = neither * 1512 +
                                ((scaledBiased xor scaledSeed) + ((scaledBiased and scaledSeed) shl 1))
                            val biasedOrSeed = (biased and seed) or (biased xor seed)
                            val valueNor = ((biasedOrSeed xor value) or (biasedOrSeed and value)).inv()
                            val middle = ((neither and valueNor) or (neither xor valueNor)) * -756
                            val mixed = ((start or middle) shl 1) - (start xor middle) -
                                ((biasedOrSeed or notValue) * 756).inv() - 1
                            val shiftedLeft = mixed shl 13
                            val afterFirst = (shiftedLeft or mixed) and (mixed and shiftedLeft).inv()
                            val shiftedRight = afterFirst ushr 17
                            val afterSecond = (afterFirst or shiftedRight) and (afterFirst and shiftedRight).inv()
                            val shiftedAgain = afterSecond shl 5
                            (matched[3] as IntArray)[0] =
                                (afterSecond.inv() and shiftedAgain) or (shiftedAgain.inv() and afterSecond)
                            return matched
                        }
                        pick = (pick or 1) + (pick and 1)
                    }
                    slot = (slot and 1) + (slot or 1)
                }
            } catch (e: Throwable) {
                // Any failure falls through to the default result below.
            }
            val fallback = arrayOfNulls<Any>(4)
            val valueSlot = IntArray(1)
            fallback[0] = valueSlot
            val copySlot = IntArray(1)
            fallback[2] = copySlot
            fallback[3] = IntArray(1)
            valueSlot[0] = value
            copySlot[0] = value
            fallback[1] = null
            val inverted = value.inv()
            val masked = (0xccbe6b9b.toInt() or inverted).inv() or 0x1419464 or (0x3eac2909 or inverted).inv()
            val base = ((0xc153d6f6.toInt() or inverted).inv() or (inverted or 0x33419464).inv()) * 590 +
                (masked * -1180 + (((value or 0xf353d6f6.toInt()).inv() or masked) * 590 + 575351079))
            val opaque = NoiseSource.next()
            val start = base * -813 - (seed * 408).inv() - 1
            val notSeed = seed.inv()
            val seedNor = ((notSeed and base) or (notSeed xor base)).inv()
            val opaqueNor = ((base xor opaque) or (base and opaque)).inv()
            val weighted = ((seedNor and opaqueNor) or (seedNor xor opaqueNor)) * -814
            val notOpaque = opaque.inv()
            val neither = ((notSeed and notOpaque) or (notSeed xor notOpaque)).inv()
            val notBase = base.inv()
            val baseOnly = ((notBase and seed) or (notBase xor seed)).inv()
            val joined = (neither and baseOnly) or (neither xor baseOnly)
            val none = (base or opaque).inv()
            val partial = ((joined and none) or (joined xor none)) * 407 +
                (((start or weighted) shl 1) - (start xor weighted))
            val notBaseAgain = base.inv()
            val baseSeedNor = ((notBaseAgain xor seed) or (notBaseAgain and seed)).inv()
            val baseOpaqueNor = ((notBaseAgain and opaque) or (notBaseAgain xor opaque)).inv()
            val end = ((baseOpaqueNor and baseSeedNor) or (baseSeedNor xor baseOpaqueNor) or
                ((seed and opaque) or (seed xor opaque)).inv()) * 407
            val mixed = (partial xor end) + ((end and partial) shl 1)
            val xorShifted = (mixed shl 13) xor mixed
            val shiftedRight = xorShifted ushr 17
            val afterSecond = (xorShifted.inv() and shiftedRight) or (shiftedRight.inv() and xorShifted)
            val shiftedAgain = afterSecond shl 5
            (fallback[3] as IntArray)[0] = (afterSecond.inv() and shiftedAgain) or (shiftedAgain.inv() and afterSecond)
            return fallback
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = byteArrayOf()
            mask = 255
        }
    }
}
