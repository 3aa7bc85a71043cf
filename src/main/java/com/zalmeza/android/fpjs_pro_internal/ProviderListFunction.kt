package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro.NoiseSource
import io.sentry.instrumentation.file.SentryFileReader
import java.io.BufferedReader
import java.io.File
import java.io.Reader
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Lists all location providers of the [LocationManager] obtained through [outer].
 */
class ProviderListFunction(@JvmField val outer: LocationCollector) : Lambda<List<String>>(1),
    (Any?) -> List<String> {
    companion object {
        @JvmField
        var Visitor: ByteArray? = null

        @JvmField
        var baseHooksBinder: ByteArray? = null

        @JvmField
        var baseCachedBinder: Int = 0

        @JvmField
        var baseFieldsBinder: Int = 0

        @JvmField
        var fragmentAdapter: Int = 0

        @JvmField
        var nameField: Int = 0

        @JvmField
        val number15: Int

        init {
            initDecodeTableB()
            baseCachedBinder = 0
            baseFieldsBinder = 1
            initDecodeTableA()
            fragmentAdapter = 0
            nameField = 1
            number15 = 1125199051
        }

        @JvmStatic
        fun initDecodeTableA() {
            Visitor = byteArrayOf()
        }

        @JvmStatic
        fun initDecodeTableB() {
            baseHooksBinder = byteArrayOf()
        }

        /**
         * Decodes [alt_offset] characters of [source] into [amazing_array_of_null][0]: every character is shifted by
         * [zero] and passed through a reflectively resolved transform, then the result is rotated by [value] and,
         * if [reverse] is set, reversed.
         */
        @JvmStatic
        fun decodeString(
            value: Int,
            alt_offset: Int,
            zero: Int,
            source: String,
            reverse: Boolean,
            amazing_array_of_null: Array<Any?>
        ) {
            val entry = baseFieldsBinder + 89
            baseCachedBinder = entry % 128
            val my_uint_array: CharArray
            if (entry % 2 != 0) {
                my_uint_array = source.toCharArray()
                val trap = 27 / 0
            } else {
                my_uint_array = source.toCharArray()
            }
            val myDecodeState = DecodeState()
            var my_dynamic_uint_array = CharArray(alt_offset)
            myDecodeState.baseEnabled = 0
            while (true) {
                val index = myDecodeState.baseEnabled
                if (index >= alt_offset) {
                    break
                }
                baseCachedBinder = (baseFieldsBinder + 77) % 128
                myDecodeState.points = my_uint_array[index].code
                val shifted = (zero + myDecodeState.points).toChar()
                my_dynamic_uint_array[index] = shifted
                val key = number15
                val charValue: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = shifted.code
                    var method = MethodCache.lookup(1226238903)
                    if (method == null) {
                        val nameIndex = 49 - KeyEvent.keyCodeFromString("")
                        val nameKey = (35724 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val nameSlot = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 2878
                        val zeroByte: Byte = 0
                        val minusOne = (zeroByte - 1).toByte()
                        val nameLength = 1 - (minusOne + 1).toByte() * 3
                        var current = minusOne + 4
                        val start = zeroByte * 4 + 120
                        val bytes = ByteArray(nameLength)
                        val table = baseHooksBinder
                        var position: Int
                        var step = 0
                        var filled: Int
                        var pending: Int
                        if (table == null) {
                            position = current
                            step = nameLength
                            filled = 0
                            pending = 1
                        } else {
                            filled = 0
                            position = current
                            current = start
                            pending = 0
                        }
                        while (true) {
                            if (pending != 0) {
                                current += -step
                                pending = 0
                                continue
                            }
                            position++
                            val next = filled + 1
                            bytes[filled] = current.toByte()
                            if (next == nameLength) {
                                val name = String(bytes, Charsets.ISO_8859_1)
                                val types = arrayOf<Class<*>>(Int::class.java, Int::class.java)
                                method = MethodCache.resolve(nameIndex, nameKey, nameSlot, 463712212, name, types)
                                break
                            }
                            step = table!![position].toInt()
                            filled = next
                            pending = 1
                        }
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                my_dynamic_uint_array[index] = charValue
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = myDecodeState
                    args[0] = myDecodeState
                    var method = MethodCache.lookup(-2009915307)
                    if (method == null) {
                        val nameIndex = 70 - TextUtils.indexOf("", "", 0)
                        val nameKey = (19665 - Process.getGidForName("")).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.resolve(
                            nameIndex, nameKey,
                            1906 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), -628726730, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            if (value > 0) {
                myDecodeState.values = value
                val copy = CharArray(alt_offset)
                System.arraycopy(my_dynamic_uint_array, 0, copy, 0, alt_offset)
                System.arraycopy(copy, 0, my_dynamic_uint_array, alt_offset - myDecodeState.values, myDecodeState.values)
                System.arraycopy(copy, myDecodeState.values, my_dynamic_uint_array, 0, alt_offset - myDecodeState.values)
            }
            if (reverse) {
                val my_dynamic_uint_array1 = CharArray(alt_offset)
                myDecodeState.baseEnabled = 0
                while (true) {
                    val index = myDecodeState.baseEnabled
                    if (index >= alt_offset) {
                        break
                    }
                    val step = baseCachedBinder + 107
                    baseFieldsBinder = step % 128
                    if (step % 2 == 0) {
                        my_dynamic_uint_array1[index] = my_dynamic_uint_array[alt_offset - index]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = myDecodeState
                            args[0] = myDecodeState
                            var method = MethodCache.lookup(-2009915307)
                            if (method == null) {
                                val nameIndex = ExpandableListView.getPackedPositionGroup(0L) + 70
                                val nameKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19666).toChar()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                method = MethodCache.resolve(
                                    nameIndex, nameKey,
                                    1906 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    -628726730, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        my_dynamic_uint_array1[index] = my_dynamic_uint_array[alt_offset - index - 1]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = myDecodeState
                            args[0] = myDecodeState
                            var method = MethodCache.lookup(-2009915307)
                            if (method == null) {
                                val cpuTime = Process.getElapsedCpuTime()
                                method = MethodCache.resolve(
                                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 69,
                                    (19666 - KeyEvent.normalizeMetaState(0)).toChar(),
                                    1906 - (ViewConfiguration.getTapTimeout() shr 16), -628726730, "",
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    baseFieldsBinder = (baseCachedBinder + 117) % 128
                }
                my_dynamic_uint_array = my_dynamic_uint_array1
            }
            val decoded = String(my_dynamic_uint_array)
            val exit = baseFieldsBinder + 49
            baseCachedBinder = exit % 128
            if (exit % 2 != 0) {
                val trap = 26 / 0
                amazing_array_of_null[0] = decoded
                return
            }
            amazing_array_of_null[0] = decoded
        }

        /**
         * Builds a short name from the [Visitor] table into [array_of_null][0].
         */
        @JvmStatic
        fun decodeTableString(value: Byte, offset: Byte, seed: Byte, array_of_null: Array<Any?>) {
            var position = 3 - offset * 3
            var current = 99 - seed * 2
            val scaled = value * 4
            val bytes = ByteArray(4 - scaled)
            val last = 3 - scaled
            val table = Visitor
            var index = -1
            if (table == null) {
                current = position + -current + 6
                index = -1
            }
            while (true) {
                index++
                bytes[index] = current.toByte()
                position++
                if (index == last) {
                    array_of_null[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current = current + -table!![position] + 6
            }
        }

        /**
         * Returns four slots: [0] holds [value], [2] a marker derived from [value] that tells which probe fired,
         * [1] an optional line read from a file and [3] a hash mixed from [offset].
         */
        @JvmStatic
        fun decodeValues(value: Int, offset: Int): Array<Any?> {
            val entryState = nameField
            fragmentAdapter = ((entryState xor 0x37) + ((entryState and 0x37) shl 1)) % 128
            lateinit var my_amazing_array_of_null: Array<Any?>
            var failed = false
            var notValue = 0
            lateinit var names: Array<String?>
            try {
                val meta = KeyEvent.getModifierMetaStateMask().toByte().toInt()
                val scaledMeta = meta * -589
                val metaBase = ((scaledMeta or 0x1029) shl 1) - (scaledMeta xor 0x1029)
                notValue = value.inv()
                val valueLow = ((0xfffffff8.toInt() xor notValue) or (7.inv() and notValue)).inv()
                val metaLow = ((0xfffffff8.toInt() xor meta) or (7.inv() and meta)).inv()
                val lowUnion = (valueLow xor metaLow) or (metaLow and valueLow)
                val neither = ((notValue xor meta) or (notValue and meta)).inv()
                val notMeta = meta.inv()
                val notMetaOrSeven = (notMeta xor 7) or (notMeta and 7)
                val metaTerm = -(-((lowUnion or neither or ((notMetaOrSeven xor value) or (notMetaOrSeven and value)).inv()) * 590))
                val bothClear = ((notMeta and notValue) or (notMeta xor notValue)).inv()
                val valueClear = ((notValue xor 7) or (notValue and 7)).inv()
                val firstShift = ((lowUnion and neither) or (lowUnion xor neither)) * -1180 +
                        (((metaBase or metaTerm) shl 1) - (metaTerm xor metaBase)) -
                        (((bothClear and valueClear) or (bothClear xor valueClear)) * 590).inv() - 1
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                val packedSign = if (packed < 0L) -1 else if (packed == 0L) 0 else 1
                val noise = NoiseSource.next()
                val scaledSign = packedSign * -115 - 2300
                val notNoise = noise.inv()
                val signOrNotNoise = (notNoise xor packedSign) or (notNoise and packedSign)
                val signTerm = ((signOrNotNoise xor 0x14) or (signOrNotNoise and 0x14)).inv() * -116
                val notSign = packedSign.inv()
                val signClear = ((notSign and 0x14.inv()) or (notSign xor 0xffffffeb.toInt())).inv()
                val noiseClear = ((noise and 0x14.inv()) or (0xffffffeb.toInt() xor noise)).inv()
                val firstLength = (scaledSign and signTerm) + (scaledSign or signTerm) -
                        (((packedSign xor noise) or (packedSign and noise)) * 116).inv() - 1 -
                        (-(-(((signClear and noiseClear) or (signClear xor noiseClear)) * 116))).inv() - 1
                val emptyIndex = TextUtils.indexOf("", "")
                val extraNoise = NoiseSource.next()
                val scaledIndex = emptyIndex * -51 + 11289
                val notExtraNoise = extraNoise.inv()
                val indexOrNoise = (notExtraNoise xor emptyIndex) or (notExtraNoise and emptyIndex)
                val indexTerm = -(-(((indexOrNoise and 0xd5) or (indexOrNoise xor 0xd5)).inv() * 52))
                val indexSum = (scaledIndex xor indexTerm) + ((indexTerm and scaledIndex) shl 1)
                val noiseLow = ((0xd5.inv() and notExtraNoise) or (0xffffff2a.toInt() xor notExtraNoise)).inv()
                val indexLow = (0xffffff2a.toInt() or emptyIndex).inv()
                val indexUnion = (noiseLow xor indexLow) or (noiseLow and indexLow)
                val notIndexOrNoise = indexOrNoise.inv()
                val unionTerm = ((indexUnion and notIndexOrNoise) or (indexUnion xor notIndexOrNoise)) * -52
                val notIndex = emptyIndex.inv()
                val indexNoiseClear = ((notIndex xor notExtraNoise) or (notIndex and notExtraNoise)).inv()
                val indexHigh = ((notIndex and 0xd5) or (notIndex xor 0xd5)).inv()
                names = arrayOfNulls(2)
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(
                    firstShift, firstLength,
                    (indexSum and unionTerm) + (unionTerm or indexSum) -
                            (((indexHigh and indexNoiseClear) or (indexNoiseClear xor indexHigh)) * 52).inv() - 1,
                    "",
                    true, firstOut
                )
                names[0] = firstOut[0] as String
                val greenShift = 5 - (-Color.green(0)).inv()
                val negBlue = -Color.blue(0)
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val zoomSign = if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1
                val secondOut = arrayOfNulls<Any>(1)
                decodeString(
                    greenShift, (negBlue and 0x12) + (negBlue or 0x12), ((zoomSign or 0xd5) shl 1) - (zoomSign xor 0xd5),
                    "",
                    false, secondOut
                )
                names[1] = secondOut[0] as String
            } catch (e: Exception) {
                failed = true
            }
            if (!failed) {
                val checkState = fragmentAdapter
                nameField = (((checkState or 0x2b) shl 1) - (checkState xor 0x2b)) % 128
                var index = 0
                while (true) {
                    if (index < 2) {
                        val roundState = nameField
                        fragmentAdapter = (((roundState or 0x65) shl 1) - (roundState xor 0x65)) % 128
                        try {
                            val methodName = names[index]
                            val group = ExpandableListView.getPackedPositionGroup(0L)
                            val scaledGroup = group * -947
                            val notGroup = group.inv()
                            val valueMask = ((0xfffffff5.toInt() xor value) or (0xa.inv() and value)).inv()
                            val groupMask = (notGroup and 0xa.inv()) or (notGroup xor 0xfffffff5.toInt())
                            val classShift = ((group and 0xa.inv()) or (group xor 0xfffffff5.toInt())) * 948 +
                                    (((groupMask and notValue) or (groupMask xor notValue)).inv() * -948 +
                                            (((notGroup xor valueMask) or (valueMask and notGroup)) * -948 +
                                                    ((scaledGroup xor 0x2512) + ((scaledGroup and 0x2512) shl 1))))
                            val opacity = Drawable.resolveOpacity(0, 0)
                            val noise = NoiseSource.next()
                            val scaledOpacity = opacity * -716 + 22960
                            val notOpacity = opacity.inv()
                            val opacityTerm = -(-(((notOpacity xor 0x10) or (notOpacity and 0x10)) * -1434))
                            val opacitySum = (scaledOpacity and opacityTerm) + (opacityTerm or scaledOpacity)
                            val notNoise = noise.inv()
                            val noiseClear = ((notNoise xor 0x10) or (notNoise and 0x10)).inv()
                            val opacityClear = ((opacity xor 0x10) or (opacity and 0x10)).inv()
                            val notOpacityLow = (notOpacity xor 0xffffffef.toInt()) or (notOpacity and 0x10.inv())
                            val clearTerm = (((noiseClear xor opacityClear) or (noiseClear and opacityClear)) or
                                    (notOpacityLow or noise).inv()) * 717
                            val highTerm = ((notNoise and notOpacityLow) or (notOpacityLow xor notNoise)).inv() or
                                    (opacity or 0x10).inv()
                            val noiseHigh = ((noise xor 0x10) or (noise and 0x10)).inv()
                            val classOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 207
                            val classOut = arrayOfNulls<Any>(1)
                            decodeString(
                                classShift,
                                ((opacitySum or clearTerm) shl 1) - (opacitySum xor clearTerm) -
                                        (((highTerm and noiseHigh) or (highTerm xor noiseHigh)) * 717).inv() - 1,
                                classOffset,
                                "",
                                false, classOut
                            )
                            val target = Class.forName(classOut[0] as String)
                            if (!(target.getMethod(methodName).invoke(target) as Boolean)) {
                                index++
                                continue
                            }
                        } catch (e: Exception) {
                            failed = true
                            break
                        }
                        NoiseSource.next()
                        NoiseSource.next()
                        val mywrap2: IntArray
                        try {
                            my_amazing_array_of_null = arrayOfNulls(4)
                            val mywrap = IntArray(1)
                            my_amazing_array_of_null[0] = mywrap
                            val mywrap1 = IntArray(1)
                            my_amazing_array_of_null[2] = mywrap1
                            mywrap2 = IntArray(1)
                            my_amazing_array_of_null[3] = mywrap2
                            mywrap[0] = value
                            mywrap1[0] = (value and 1).inv() and (value or 1)
                            my_amazing_array_of_null[1] = null
                        } catch (e: Exception) {
                            failed = true
                            break
                        }
                        val mixed = Arith.Ops.mix(
                            (0x8fec75ff.toInt() or value).inv() or (notValue or 0x1da336d).inv(), 979,
                            (value or 0x1da336d) * -979 + ((0x8fec75ff.toInt() or notValue).inv() * 979 - 324556476), 16
                        )
                        try {
                            val seeded = (offset and mixed) + (mixed or offset)
                            val shiftedLeft = seeded shl 13
                            val afterLeft = (shiftedLeft and seeded.inv()) or (shiftedLeft.inv() and seeded)
                            val shiftedRight = afterLeft ushr 17
                            val afterRight = (afterLeft or shiftedRight) and (afterLeft and shiftedRight).inv()
                            mywrap2[0] = afterRight xor (afterRight shl 5)
                            break
                        } catch (e: Exception) {
                            failed = true
                            break
                        }
                    }
                    try {
                        my_amazing_array_of_null = arrayOfNulls(4)
                        val mywrap = IntArray(1)
                        my_amazing_array_of_null[0] = mywrap
                        val mywrap1 = IntArray(1)
                        my_amazing_array_of_null[2] = mywrap1
                        val mywrap2 = IntArray(1)
                        my_amazing_array_of_null[3] = mywrap2
                        mywrap[0] = value
                        mywrap1[0] = value
                        my_amazing_array_of_null[1] = null
                        val mixed = -(-((0x69d7b6fd or notValue) * 756 +
                                (((0x69d7b6fd or value).inv() or 0x8160670) * -756 - 1041212151)))
                        val seeded = (offset and mixed) + (mixed or offset)
                        val shiftedLeft = seeded shl 13
                        val afterLeft = (shiftedLeft or seeded) and (seeded and shiftedLeft).inv()
                        val afterRight = afterLeft xor (afterLeft ushr 17)
                        mywrap2[0] = afterRight xor (afterRight shl 5)
                        break
                    } catch (e: Exception) {
                        failed = true
                        break
                    }
                }
            }
            if (failed) {
                my_amazing_array_of_null = arrayOfNulls(4)
                val mywrap = IntArray(1)
                my_amazing_array_of_null[0] = mywrap
                val mywrap1 = IntArray(1)
                my_amazing_array_of_null[2] = mywrap1
                my_amazing_array_of_null[3] = IntArray(1)
                mywrap[0] = value
                mywrap1[0] = value xor 2
                my_amazing_array_of_null[1] = null
                val flipped = value.inv()
                val flippedMask = (0x984d6016.toInt() or flipped).inv() or 0x65808269 or (0xa3b1d84 or flipped).inv()
                val seed = ((flipped or 0x67b29fe9).inv() or (0xf5c4e27b.toInt() or flipped).inv()) * 590 +
                        (flippedMask * -1180 + (((0xf7f6fffb.toInt() or value).inv() or flippedMask) * 590 - 614710733))
                val noise = NoiseSource.next()
                val scaledSeed = -(-(seed * -958))
                val seedSum = (0x3bdf.inv() and scaledSeed) + (scaledSeed or 0xffffc420.toInt())
                val notSeed = seed.inv()
                val notNoise = noise.inv()
                val bothClear = ((notSeed xor notNoise) or (notSeed and notNoise)).inv()
                val noiseLow = (0xffffffef.toInt() or noise).inv()
                val clearUnion = (bothClear and noiseLow) or (bothClear xor noiseLow)
                val noiseHigh = ((notNoise xor 0x10) or (notNoise and 0x10)).inv()
                val unionTerm = ((clearUnion and noiseHigh) or (clearUnion xor noiseHigh)) * 959
                val partial = ((seed and 0x10) or (seed xor 0x10)).inv() * -959 +
                        ((seedSum xor unionTerm) + ((seedSum and unionTerm) shl 1))
                val notNoiseLow = (notNoise or 0xffffffef.toInt()).inv()
                val seedNoiseClear = ((notSeed and noise) or (notSeed xor noise)).inv()
                val clearPair = (seedNoiseClear and notNoiseLow) or (notNoiseLow xor seedNoiseClear)
                val noiseBitClear = ((noise and 0x10) or (noise xor 0x10)).inv()
                val pairTerm = -(-(((noiseBitClear and clearPair) or (clearPair xor noiseBitClear)) * 959))
                val mixed = (partial xor pairTerm) + ((partial and pairTerm) shl 1)
                val extraNoise = NoiseSource.next()
                val scaledMixed = mixed * 319
                val scaledOffset = offset * -317
                val notOffset = offset.inv()
                val notMixed = mixed.inv()
                val mixedNoiseClear = ((notMixed and extraNoise) or (notMixed xor extraNoise)).inv()
                val notExtraNoise = extraNoise.inv()
                val mixedOrNotNoise = (notExtraNoise xor mixed) or (notExtraNoise and mixed)
                val offsetClear = (((notOffset and notExtraNoise) or (notOffset xor notExtraNoise)) or mixed).inv()
                val allClear = (extraNoise or ((mixed and offset) or (mixed xor offset))).inv()
                val combined = ((allClear and offsetClear) or (offsetClear xor allClear)) * 318 +
                        ((((notOffset xor extraNoise) or (notOffset and extraNoise)).inv() or
                                ((mixedOrNotNoise and offset) or (mixedOrNotNoise xor offset)).inv()) * 318 +
                                ((scaledMixed xor scaledOffset) + ((scaledMixed and scaledOffset) shl 1) -
                                        (-(-(((mixedNoiseClear and notOffset) or (notOffset xor mixedNoiseClear)) * -318))).inv() - 1))
                val shiftedLeft = combined shl 13
                val afterLeft = (combined.inv() and shiftedLeft) or (shiftedLeft.inv() and combined)
                val shiftedRight = afterLeft ushr 17
                val afterRight = (afterLeft.inv() and shiftedRight) or (shiftedRight.inv() and afterLeft)
                val shiftedFive = afterRight shl 5
                (my_amazing_array_of_null[3] as IntArray)[0] =
                    (afterRight.inv() and shiftedFive) or (shiftedFive.inv() and afterRight)
            }
            if (value != (my_amazing_array_of_null[2] as IntArray)[0]) {
                val negated = value.inv()
                val lowClear = ((negated xor 0x14e9d1f9) or (negated and 0x14e9d1f9)).inv()
                val highClear = (0x69624cc0 or value).inv()
                val highMask = (highClear and 0x14899139) or (0x14899139 xor highClear)
                val wideMask = (0x969db33f.toInt() and negated) or (negated xor 0x969db33f.toInt())
                val wideClear = ((0x14e9d1f9 and wideMask) or (wideMask xor 0x14e9d1f9)).inv()
                val valueClear = ((value and 0xc0732587.toInt()) or (0xc0732587.toInt() xor value)).inv()
                val negatedClear = ((negated and 0xc0732587.toInt()) or (0xc0732587.toInt() xor negated)).inv()
                if (((0x14e9d1f9 xor value) or (0x14e9d1f9 and value)) * 521 +
                    (-1566770003 - (-(-(((lowClear and 0x969db33f.toInt()) or (0x969db33f.toInt() xor lowClear)) * -1042))).inv()) -
                    (((wideClear and highMask) or (highMask xor wideClear)) * 521).inv() - 1 >
                    ((valueClear and 0xdd3d58cd.toInt()) or (0xdd3d58cd.toInt() xor valueClear)) * -964 - 877096578 -
                    (((negatedClear and 0x1d0c5848) or (negatedClear xor 0x1d0c5848)) * -964).inv() - 1
                ) {
                    val trap = 67 / 0
                }
                return my_amazing_array_of_null
            }
            val longValue: Long
            try {
                var method = MethodCache.lookup(1966788839)
                if (method == null) {
                    val nameIndex = 51 - TextUtils.indexOf("", '0', 0)
                    val nameKey = (Drawable.resolveOpacity(0, 0) + 3284).toChar()
                    val nameSlot = 6627 - Color.alpha(0)
                    val zeroByte: Byte = 0
                    val sameByte: Byte = zeroByte
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeTableString(zeroByte, sameByte, sameByte, nameOut)
                    method = MethodCache.resolve(nameIndex, nameKey, nameSlot, 663721092, nameOut[0] as String, arrayOf<Class<*>>())
                }
                longValue = (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant: Long = 739853751
            val weight: Long = 184
            val allOnes: Long = -1
            val notConstant = constant xor allOnes
            val wideValue = value.toLong()
            val notWide = wideValue xor allOnes
            val folded = weight * ((notConstant or notWide) xor allOnes) +
                    (-184 * (wideValue or (((longValue xor allOnes) or constant) xor allOnes)) +
                            (((((notConstant or longValue) xor allOnes) or ((notWide or longValue) xor allOnes)) * weight) +
                                    (185 * longValue + -183 * constant))) + 49852329
            val inverted = value.inv()
            val highWord = (folded shr 32).toInt() and Arith.Ops.mix(
                (0xfbe6d160.toInt() or value).inv() or 0x4080894, 490,
                (0xffeed9f4.toInt() or inverted) * -490 - 1655974814, -534035704
            )
            val lowWord = folded.toInt() and ((((0xbb6652e5.toInt() or inverted).inv() or
                    (0xdfdfbfdf.toInt() or value).inv() or (0xfefdeffe.toInt() or value).inv()) * 867) +
                    ((((0x9b4612c5.toInt() or value).inv() or 0x4499ad1a or (0xba6442e4.toInt() or value).inv()) * -1734) +
                            ((((0x9b4612c5.toInt() or inverted).inv() or (0xba6442e4.toInt() or inverted).inv()) * -867) - 1972008908)))
            val checkResult: Array<Any?>
            if (((highWord and lowWord) or (highWord xor lowWord)) == 1) {
                fragmentAdapter = (nameField + 15) % 128
                checkResult = arrayOfNulls(4)
                val mywrap = IntArray(1)
                checkResult[0] = mywrap
                val mywrap1 = IntArray(1)
                checkResult[2] = mywrap1
                val mywrap2 = IntArray(1)
                checkResult[3] = mywrap2
                mywrap[0] = value
                mywrap1[0] = (value and 0xa).inv() and (value or 0xa)
                checkResult[1] = null
                val seed = ((0xe1dc8bf6.toInt() or value).inv() or (0x53ca4964 or inverted).inv()) * 406 +
                        ((0xbe37f69b.toInt() or inverted).inv() * -406 +
                                (((0xac35b69b.toInt() or value).inv() or (0x5feb7d6d or inverted).inv()) * -406 - 2004608065))
                val bumped = ((seed or 0x10) shl 1) - (seed xor 0x10)
                val scaledBumped = bumped * -391
                val scaledOffset = offset * -195
                val sum = (scaledBumped and scaledOffset) + (scaledBumped or scaledOffset)
                val notOffset = offset.inv()
                val bothClear = (notOffset or bumped).inv()
                val offsetValueClear = ((offset xor value) or (offset and value)).inv()
                val clearTerm = ((bothClear and offsetValueClear) or (bothClear xor offsetValueClear)) * -196
                val partial = ((sum or clearTerm) shl 1) - (clearTerm xor sum)
                val unionTerm = ((bumped xor offset) or (bumped and offset)) * 392
                val onlyBumped = (notOffset or bumped.inv()).inv()
                val combined = ((onlyBumped and offsetValueClear) or (onlyBumped xor offsetValueClear)) * 196 +
                        ((partial xor unionTerm) + ((unionTerm and partial) shl 1))
                val shiftedLeft = combined shl 13
                val afterLeft = (combined or shiftedLeft) and (combined and shiftedLeft).inv()
                val shiftedRight = afterLeft ushr 17
                val afterRight = (afterLeft.inv() and shiftedRight) or (shiftedRight.inv() and afterLeft)
                mywrap2[0] = afterRight xor (afterRight shl 5)
            } else {
                checkResult = arrayOfNulls(4)
                val mywrap = IntArray(1)
                checkResult[0] = mywrap
                val mywrap1 = IntArray(1)
                checkResult[2] = mywrap1
                checkResult[3] = IntArray(1)
                mywrap[0] = value
                mywrap1[0] = value
                checkResult[1] = null
                val seedBase = SeedSource.Shared.derive(1730557181)
                val seed = (seedBase.inv() or 0xff7ee7ff.toInt()).inv() * 501 +
                        (((0xff7ee7ff.toInt() or seedBase).inv() or 0x160244d) * 501 - 1004356932)
                val noise = NoiseSource.next()
                val notSeed = seed.inv()
                val bothClear = ((notSeed xor noise) or (notSeed and noise)).inv()
                val allSet = (0xffffffff.toInt() xor notSeed) or notSeed
                val notNoise = noise.inv()
                val mixed = Arith.Ops.mix(
                    notSeed, 948,
                    ((allSet and notNoise) or (allSet xor notNoise)).inv() * -948 +
                            ((bothClear or (0xffffffff.toInt() xor bothClear)) * -948 + -(-(seed * 949))), offset
                )
                val shiftedLeft = mixed shl 13
                val afterLeft = (mixed or shiftedLeft) and (mixed and shiftedLeft).inv()
                val afterRight = afterLeft xor (afterLeft ushr 17)
                val shiftedFive = afterRight shl 5
                (checkResult[3] as IntArray)[0] = (afterRight.inv() and shiftedFive) or (shiftedFive.inv() and afterRight)
                val endState = fragmentAdapter
                nameField = (((endState or 0x19) shl 1) - (endState xor 0x19)) % 128
            }
            if (value != (checkResult[2] as IntArray)[0]) {
                val exitState = fragmentAdapter
                val next = (exitState xor 0xb) + ((exitState and 0xb) shl 1)
                nameField = next % 128
                if (next % 2 == 0) {
                    val trap = 75 / 0
                }
                return checkResult
            }
            var line: String? = null
            var keepLine = false
            try {
                val negSlop = -(ViewConfiguration.getEdgeSlop() shr 16)
                val scaledSlop = negSlop * -813
                val slopLow = ((0x23.inv() and negSlop) or (0xffffffdc.toInt() xor negSlop)).inv()
                val slopValueClear = ((negSlop xor value) or (negSlop and value)).inv()
                val slopSum = ((slopLow and slopValueClear) or (slopLow xor slopValueClear)) * -814 +
                        (((scaledSlop or 0x37c8) shl 1) - (scaledSlop xor 0x37c8))
                val invertedLow = ((0x23.inv() and inverted) or (0xffffffdc.toInt() xor inverted)).inv()
                val notSlop = negSlop.inv()
                val notSlopHigh = ((notSlop xor 0x23) or (notSlop and 0x23)).inv()
                val lowTerm = (((invertedLow and notSlopHigh) or (invertedLow xor notSlopHigh)) or slopValueClear) * 407
                val notSlopValueClear = ((notSlop and value) or (notSlop xor value)).inv()
                val clearPair = (notSlopValueClear and notSlopHigh) or (notSlopHigh xor notSlopValueClear)
                val valueHighClear = ((value xor 0x23) or (value and 0x23)).inv()
                val pathShift = ((clearPair and valueHighClear) or (clearPair xor valueHighClear)) * 407 +
                        ((slopSum xor lowTerm) + ((slopSum and lowTerm) shl 1))
                val blue = Color.blue(0)
                val noise = NoiseSource.next()
                val notBlue = blue.inv()
                val blueSum = blue * -380 + 15280 -
                        (-(-((((noise xor 0x28) or (noise and 0x28)) or notBlue) * -381))).inv() - 1
                val notBlueLow = ((notBlue xor 0xffffffd7.toInt()) or (notBlue and 0x28.inv())).inv()
                val noiseBit = (noise.inv() or 0x28).inv()
                val bitPair = (noiseBit and notBlueLow) or (notBlueLow xor noiseBit)
                val blueClear = (blue or 0x28).inv()
                val pairTerm = -(-(((bitPair and blueClear) or (bitPair xor blueClear)) * 381))
                val pathLength = ((notBlue xor 0x28) or (notBlue and 0x28)).inv() * 381 +
                        ((blueSum and pairTerm) + (pairTerm or blueSum))
                val green = Color.green(0)
                val extraNoise = NoiseSource.next()
                val scaledGreen = green * -919
                val notGreen = green.inv()
                val notGreenLow = (notGreen xor 0xffffff2d.toInt()) or (notGreen and 0xd2.inv())
                val notExtraNoise = extraNoise.inv()
                val noiseLow = (0xffffff2d.toInt() xor notExtraNoise) or (0xd2.inv() and notExtraNoise)
                val greenHigh = notGreenLow.inv()
                val bothClear = ((notGreen xor notExtraNoise) or (notGreen and notExtraNoise)).inv()
                val greenSum = ((greenHigh xor bothClear) or (greenHigh and bothClear)) * 920 +
                        (((((notGreenLow xor extraNoise) or (notGreenLow and extraNoise)).inv() or
                                ((noiseLow xor green) or (noiseLow and green)).inv()) * 920) +
                                ((scaledGreen and 0x2f1dd.inv()) + (scaledGreen or 0xfffd0e22.toInt())))
                val lowClear = (notExtraNoise or notGreenLow).inv()
                val notGreenHigh = (notGreen and 0xd2) or (notGreen xor 0xd2)
                val highClear = ((notGreenHigh and extraNoise) or (notGreenHigh xor extraNoise)).inv()
                val greenTerm = -(-((((lowClear and highClear) or (lowClear xor highClear)) or
                        (extraNoise or ((0xd2.inv() and green) or (0xffffff2d.toInt() xor green))).inv()) * 920))
                val pathOut = arrayOfNulls<Any>(1)
                decodeString(
                    pathShift, pathLength, (greenSum and greenTerm) + (greenTerm or greenSum),
                    "",
                    true, pathOut
                )
                val file = File(pathOut[0] as String)
                if (file.canRead()) {
                    val reader: Reader = SentryFileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val matches: Boolean
                    try {
                        val firstLine = bufferedReader.readLine()
                        line = firstLine
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val negSign = -(if (packed < 0L) -1 else if (packed == 0L) 0 else 1)
                        val scaledSign = negSign * -1529
                        val signSum = (scaledSign xor 0xfffffa08.toInt()) + ((scaledSign and 0x5f7.inv()) shl 1)
                        val notSign = negSign.inv()
                        val notSignLow = (notSign xor 0xfffffffd.toInt()) or (notSign and 2.inv())
                        val invertedClear = ((notSignLow xor inverted) or (notSignLow and inverted)).inv()
                        val signValueClear = (notSign or 2 or value).inv()
                        val signPair = (invertedClear and signValueClear) or (invertedClear xor signValueClear)
                        val signClear = ((0xfffffffd.toInt() xor negSign) or (2.inv() and negSign) or value).inv()
                        val signPairTerm = ((signPair xor signClear) or (signPair and signClear)) * 765
                        val notSignValueClear = ((notSign and value) or (notSign xor value)).inv()
                        val invertedSignLow = (0xfffffffd.toInt() xor inverted) or (2.inv() and inverted)
                        val signInvertedClear = ((negSign and invertedSignLow) or (invertedSignLow xor negSign)).inv()
                        val expectedShift = (notSignLow.inv() or ((notSign xor inverted) or (notSign and inverted)).inv()) * 1530 +
                                ((signSum and signPairTerm) + (signSum or signPairTerm)) -
                                (((signInvertedClear and notSignValueClear) or (notSignValueClear xor signInvertedClear)) * 765).inv() - 1
                        val deadChar = KeyEvent.getDeadChar(0, 0)
                        val scaledDead = deadChar * 934
                        val deadSum = ((deadChar.inv() or inverted).inv() or 0xfffffffc.toInt()) * -933 +
                                (((scaledDead or 0xfffff514.toInt()) shl 1) - (scaledDead xor 0xfffff514.toInt()))
                        val invertedClearLow = ((3.inv() and inverted) or (0xfffffffc.toInt() xor inverted)).inv()
                        val deadClear = (0xfffffffc.toInt() or deadChar).inv()
                        val deadTerm = -(-(((invertedClearLow and deadClear) or (invertedClearLow xor deadClear)) * 933))
                        val deadPartial = ((deadSum or deadTerm) shl 1) - (deadSum xor deadTerm)
                        val deadBits = -(-(((deadChar xor 3) or (deadChar and 3)).inv() * 933))
                        val expectedLength = (deadBits or deadPartial) + (deadPartial and deadBits)
                        val negSize = -View.getDefaultSize(0, 0)
                        val sizeNoise = NoiseSource.next()
                        val notSize = negSize.inv()
                        val notSizeLow = (notSize and 0xde.inv()) or (notSize xor 0xffffff21.toInt())
                        val notSizeNoise = sizeNoise.inv()
                        val sizeLowClear = ((notSizeLow xor notSizeNoise) or (notSizeLow and notSizeNoise)).inv()
                        val sizeNoiseHigh = ((sizeNoise and 0xde) or (sizeNoise xor 0xde)).inv()
                        val notSizeNoiseLow = ((0xffffff21.toInt() xor notSizeNoise) or (0xde.inv() and notSizeNoise)).inv()
                        val sizeNoiseClear = ((negSize xor sizeNoise) or (negSize and sizeNoise)).inv()
                        val sizeSum = negSize * -519 + 115662 -
                                (-(-(((sizeNoiseHigh and sizeLowClear) or (sizeLowClear xor sizeNoiseHigh)) * 520))).inv() - 1 -
                                (((notSizeNoiseLow xor sizeNoiseClear) or (notSizeNoiseLow and sizeNoiseClear)) * -1040).inv() - 1
                        val notBothClear = ((notSize xor notSizeNoise) or (notSize and notSizeNoise)).inv()
                        val sizeLow = ((0xde.inv() and negSize) or (0xffffff21.toInt() xor negSize)).inv()
                        val lowPair = (sizeLow and notBothClear) or (notBothClear xor sizeLow)
                        val sizeOrNoiseClear = (negSize or sizeNoise).inv()
                        val sizeTerm = ((lowPair and sizeOrNoiseClear) or (lowPair xor sizeOrNoiseClear)) * 520
                        val expectedOut = arrayOfNulls<Any>(1)
                        decodeString(
                            expectedShift, expectedLength, ((sizeSum or sizeTerm) shl 1) - (sizeTerm xor sizeSum), "", false,
                            expectedOut
                        )
                        matches = firstLine.equals(expectedOut[0] as String)
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    if (matches) {
                        reader.close()
                        bufferedReader.close()
                    } else {
                        reader.close()
                        bufferedReader.close()
                        keepLine = true
                    }
                }
            } catch (e: Exception) {
                // a missing, unreadable or matching file leaves no line
            }
            if (keepLine) {
                val lineState = fragmentAdapter
                nameField = ((lineState xor 0x2b) + ((lineState and 0x2b) shl 1)) % 128
            } else {
                line = null
            }
            var propertyMatches: Boolean
            try {
                val gravityShift = 30 - Gravity.getAbsoluteGravity(0, 0)
                val negStates = -View.combineMeasuredStates(0, 0)
                val statesLength = (negStates and 0x1f) + (negStates or 0x1f)
                val slop = ViewConfiguration.getWindowTouchSlop() shr 8
                val noise = NoiseSource.next()
                val scaledSlop = slop * -523
                val slopSum = (scaledSlop xor 0xd6b7) + ((scaledSlop and 0xd6b7) shl 1)
                val notSlop = slop.inv()
                val notSlopHigh = ((notSlop and 0xd1) or (notSlop xor 0xd1)).inv()
                val slopLow = ((0xffffff2e.toInt() xor slop) or (0xd1.inv() and slop)).inv()
                val slopPair = (slopLow and notSlopHigh) or (notSlopHigh xor slopLow)
                val noiseLow = (0xffffff2e.toInt() or noise).inv()
                val pairTerm = ((slopPair and noiseLow) or (slopPair xor noiseLow)) * 262
                val partial = ((slopSum or pairTerm) shl 1) - (slopSum xor pairTerm)
                val slopClear = (slop or 0xffffff2e.toInt()).inv()
                val clearTerm = -(-(slopClear * -786))
                val combined = ((partial or clearTerm) shl 1) - (clearTerm xor partial)
                val notNoise = noise.inv()
                val notNoiseLow = ((notNoise and 0xd1.inv()) or (0xffffff2e.toInt() xor notNoise)).inv()
                val noisePair = (notNoiseLow and notSlopHigh) or (notNoiseLow xor notSlopHigh)
                val noiseTerm = -(-(((slopClear and noisePair) or (noisePair xor slopClear)) * 262))
                val pathOut = arrayOfNulls<Any>(1)
                decodeString(
                    gravityShift, statesLength, (combined xor noiseTerm) + ((noiseTerm and combined) shl 1),
                    "",
                    true, pathOut
                )
                val file = File(pathOut[0] as String)
                if (file.canRead()) {
                    val reader: Reader = SentryFileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val firstLine = bufferedReader.readLine()
                        val axis = -MotionEvent.axisFromString("")
                        val negPid = -(Process.myPid() shr 22)
                        val negMeta = -KeyEvent.normalizeMetaState(0)
                        val expectedOut = arrayOfNulls<Any>(1)
                        decodeString(
                            axis, ((negPid or 1) shl 1) - (negPid xor 1), ((negMeta or 0xa0) shl 1) - (negMeta xor 0xa0), "",
                            false, expectedOut
                        )
                        propertyMatches = firstLine.equals(expectedOut[0] as String)
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    propertyMatches = false
                }
            } catch (e: Exception) {
                propertyMatches = false
            }
            if (propertyMatches) {
                var typeMatches: Boolean
                try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val fractionSign = if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1
                    val noise = NoiseSource.next()
                    val scaledSign = fractionSign * 960 - 61344
                    val notNoise = noise.inv()
                    val signTerm = (((0x20.inv() and notNoise) or (0xffffffdf.toInt() xor notNoise)).inv() or
                            ((fractionSign xor noise) or (fractionSign and noise)).inv()) * 959
                    val signSum = (scaledSign xor signTerm) + ((scaledSign and signTerm) shl 1)
                    val shiftedSum = (signSum and 0x7b9f) + (signSum or 0x7b9f)
                    val noiseTerm = -(-((((fractionSign and notNoise) or (notNoise xor fractionSign)).inv() or
                            ((noise and 0x20.inv()) or (0xffffffdf.toInt() xor noise)).inv()) * 959))
                    val pathShift = (shiftedSum and noiseTerm) + (noiseTerm or shiftedSum)
                    val lastIndex = -(-TextUtils.lastIndexOf("", '0', 0))
                    val pathLength = (lastIndex and 0x25) + (lastIndex or 0x25)
                    val negOpacity = -Drawable.resolveOpacity(0, 0)
                    val scaledOpacity = negOpacity * 522
                    val opacitySum = ((scaledOpacity or 0xfffe5778.toInt()) shl 1) - (scaledOpacity xor 0xfffe5778.toInt())
                    val invertedClear = (inverted or 0xd1).inv()
                    val clearTerm = ((invertedClear and negOpacity) or (negOpacity xor invertedClear)) * -1042
                    val partial = (opacitySum and clearTerm) + (clearTerm or opacitySum)
                    val valueTerm = -(-(((value xor 0xd1) or (value and 0xd1)) * 521))
                    val notOpacity = negOpacity.inv()
                    val notOpacityLow = ((notOpacity xor 0xffffff2e.toInt()) or (notOpacity and 0xd1.inv())).inv()
                    val opacityValueClear = (notOpacity or value).inv()
                    val lowPair = (opacityValueClear and notOpacityLow) or (notOpacityLow xor opacityValueClear)
                    val opacityOrInverted = (negOpacity and inverted) or (inverted xor negOpacity)
                    val highClear = ((opacityOrInverted and 0xd1) or (opacityOrInverted xor 0xd1)).inv()
                    val pathOut = arrayOfNulls<Any>(1)
                    decodeString(
                        pathShift, pathLength,
                        (partial xor valueTerm) + ((valueTerm and partial) shl 1) -
                                (-(-(((highClear and lowPair) or (lowPair xor highClear)) * 521))).inv() - 1,
                        "",
                        false, pathOut
                    )
                    val file = File(pathOut[0] as String)
                    if ((if (!file.canRead()) 89 else 21) != 89) {
                        val reader: Reader = SentryFileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val firstLine = bufferedReader.readLine()
                            val negGreen = -Color.green(0)
                            val negRepeat = -(ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val negLastIndex = -TextUtils.lastIndexOf("", '0', 0)
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeString(
                                (negGreen and 1) + (negGreen or 1), (negRepeat and 1) + (negRepeat or 1),
                                (negLastIndex xor 0x9f) + ((negLastIndex and 0x9f) shl 1),
                                "", false, expectedOut
                            )
                            typeMatches = firstLine.equals(expectedOut[0] as String)
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        nameField = (fragmentAdapter + 63) % 128
                        typeMatches = false
                    }
                } catch (e: Exception) {
                    typeMatches = false
                }
                if (typeMatches && line != null) {
                    val matchState = fragmentAdapter
                    nameField = (((matchState or 0x31) shl 1) - (matchState xor 0x31)) % 128
                    val lineResult = arrayOfNulls<Any>(4)
                    val mywrap = IntArray(1)
                    lineResult[0] = mywrap
                    val mywrap1 = IntArray(1)
                    lineResult[2] = mywrap1
                    lineResult[3] = IntArray(1)
                    mywrap[0] = value
                    mywrap1[0] = value xor 0x14
                    lineResult[1] = line
                    val memoryMask = Runtime.getRuntime().freeMemory().toInt().inv() or 0x6ffdbb3d
                    val mixed = Arith.Ops.mix(memoryMask, -828, (memoryMask.inv() or 0x1f00230) * -828 - 287413767, -950639752)
                    val noise = NoiseSource.next()
                    val scaledMixed = mixed * 881 + 14096
                    val notMixed = mixed.inv()
                    val mixedLow = ((0xffffffef.toInt() xor notMixed) or (0x10.inv() and notMixed)).inv()
                    val noiseLow = ((0xffffffef.toInt() xor noise) or (0x10.inv() and noise)).inv()
                    val lowTerm = -(-((((notMixed and noise) or (notMixed xor noise)).inv() or
                            ((noiseLow and mixedLow) or (mixedLow xor noiseLow))) * -880))
                    val notNoise = noise.inv()
                    val mixedOrNoise = mixed or ((notNoise and 0x10.inv()) or (0xffffffef.toInt() xor notNoise)).inv()
                    val noiseHigh = ((noise xor 0x10) or (noise and 0x10)).inv()
                    val partial = ((mixedOrNoise and noiseHigh) or (mixedOrNoise xor noiseHigh)) * -880 +
                            (((scaledMixed or lowTerm) shl 1) - (scaledMixed xor lowTerm))
                    val highTerm = -(-((noise or 0x10).inv() * 880))
                    val seed = (partial xor highTerm) + ((partial and highTerm) shl 1)
                    val extraNoise = NoiseSource.next()
                    val scaledSeed = seed * -574
                    val scaledOffset = -(-(offset * -574))
                    val notSeed = seed.inv()
                    val notExtraNoise = extraNoise.inv()
                    val bothClear = ((notSeed xor notExtraNoise) or (notSeed and notExtraNoise)).inv()
                    val notOffset = offset.inv()
                    val offsetClear = (notOffset or extraNoise).inv()
                    val sum = (scaledSeed xor scaledOffset) + ((scaledSeed and scaledOffset) shl 1) -
                            (-(-(((bothClear and offsetClear) or (bothClear xor offsetClear)) * 1150))).inv() - 1
                    val offsetNoiseClear = ((notOffset xor extraNoise) or (notOffset and extraNoise)).inv()
                    val offsetOnlyClear = (offset or notExtraNoise).inv()
                    val offsetTerm = ((offsetOnlyClear and offsetNoiseClear) or (offsetNoiseClear xor offsetOnlyClear)) * -575
                    val partialSum = (sum xor offsetTerm) + ((offsetTerm and sum) shl 1)
                    val seedNoiseClear = ((extraNoise and notSeed) or (notSeed xor extraNoise)).inv()
                    val seedClear = ((notExtraNoise xor seed) or (seed and notExtraNoise)).inv()
                    val seedTerm = ((seedNoiseClear and seedClear) or (seedNoiseClear xor seedClear)) * 575
                    val combined = (partialSum xor seedTerm) + ((seedTerm and partialSum) shl 1)
                    val shiftedLeft = combined shl 13
                    val afterLeft = (shiftedLeft and combined.inv()) or (shiftedLeft.inv() and combined)
                    val shiftedRight = afterLeft ushr 17
                    val afterRight = (afterLeft or shiftedRight) and (afterLeft and shiftedRight).inv()
                    val shiftedFive = afterRight shl 5
                    (lineResult[3] as IntArray)[0] = (afterRight or shiftedFive) and (afterRight and shiftedFive).inv()
                    return lineResult
                }
            }
            val defaultResult = arrayOfNulls<Any>(4)
            val mywrap = IntArray(1)
            defaultResult[0] = mywrap
            val mywrap1 = IntArray(1)
            defaultResult[2] = mywrap1
            defaultResult[3] = IntArray(1)
            mywrap[0] = value
            mywrap1[0] = value
            defaultResult[1] = null
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val notMaxMemory = maxMemory.inv()
            val mixed = Arith.Ops.mix(
                (maxMemory or 0xaff7cdf2.toInt()).inv() or (notMaxMemory or 0xdefbf79f.toInt()).inv(), 210,
                ((0xaf870c72.toInt() or notMaxMemory).inv() or (0xde8b361f.toInt() or maxMemory).inv()) * 210 + 1499927811,
                offset
            )
            val afterLeft = mixed xor (mixed shl 13)
            val shiftedRight = afterLeft ushr 17
            val afterRight = (afterLeft or shiftedRight) and (afterLeft and shiftedRight).inv()
            (defaultResult[3] as IntArray)[0] = afterRight xor (afterRight shl 5)
            val exitState = nameField
            val next = ((exitState or 0x67) shl 1) - (exitState xor 0x67)
            fragmentAdapter = next % 128
            if (next % 2 != 0) {
                val trap = 26 / 0
            }
            return defaultResult
        }
    }

    fun listProviders(input: Any?): List<String> {
        val entryState = nameField
        val next = ((entryState or 0x53) shl 1) - (entryState xor 0x53)
        fragmentAdapter = next % 128
        val parity = next % 2
        val collector = outer
        val list: List<String>
        if (parity != 0) {
            val args = arrayOf<Any?>(collector)
            val first = UptimeCache.getUptime()
            val second = UptimeCache.getUptime()
            val third = UptimeCache.getUptime()
            list = (LocationCollector.dispatch(first, 1668180280, second, UptimeCache.getUptime(), args, third, -1668180277)
                    as LocationManager).allProviders.toList()
            val trap = 77 / 0
        } else {
            val args = arrayOf<Any?>(collector)
            val first = UptimeCache.getUptime()
            val second = UptimeCache.getUptime()
            val third = UptimeCache.getUptime()
            list = (LocationCollector.dispatch(first, 1668180280, second, UptimeCache.getUptime(), args, third, -1668180277)
                    as LocationManager).allProviders.toList()
        }
        val exitState = nameField
        fragmentAdapter = (((exitState or 0x57) shl 1) - (exitState xor 0x57)) % 128
        return list
    }

    override fun invoke(input: Any?): List<String> {
        val entryState = fragmentAdapter
        val next = ((entryState or 5) shl 1) - (entryState xor 5)
        nameField = next % 128
        if (next % 2 == 0) {
            listProviders(input)
            throw NullPointerException()
        }
        return listProviders(input)
    }
}
