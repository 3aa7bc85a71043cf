package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.TelephonyManager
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
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DataConnectionStateLambda(
    @JvmField val provider: TelephonyDataSource,
) : Lambda<ResultStatus>(0), Function0<ResultStatus> {
    override fun invoke(): ResultStatus {
        steps = (phase + 25) % 128
        val status = getDataConnectionState()
        val stepsNow = steps
        val next = (stepsNow xor 0x59) + ((stepsNow and 0x59) shl 1)
        phase = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return status
    }

    fun getDataConnectionState(): ResultStatus {
        phase = (steps + 79) % 128
        val args = arrayOf<Any?>(provider)
        val first = NoiseSource.next()
        val second = NoiseSource.next()
        val third = NoiseSource.next()
        val telephonyManager = TelephonyDataSource.dispatch(
            second, NoiseSource.next(), first, -1588400053, args, third, 1588400054
        ) as TelephonyManager
        return when (telephonyManager.dataState) {
            TelephonyManager.DATA_UNKNOWN -> ResultStatus.StatusDelta
            TelephonyManager.DATA_DISCONNECTED -> ResultStatus.StatusBeta
            TelephonyManager.DATA_CONNECTING -> ResultStatus.StatusGamma
            TelephonyManager.DATA_CONNECTED -> ResultStatus.StatusAlpha
            TelephonyManager.DATA_SUSPENDED -> {
                val status = ResultStatus.StatusEpsilon
                steps = (phase + 101) % 128
                status
            }
            TelephonyManager.DATA_DISCONNECTING -> {
                val status = ResultStatus.StatusEta
                val stepsNow = steps
                val next = (stepsNow xor 0x4b) + ((stepsNow and 0x4b) shl 1)
                phase = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                status
            }
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> {
                val status = ResultStatus.StatusZeta
                val phaseNow = phase
                val next = (phaseNow and 0x1b) + (phaseNow or 0x1b)
                steps = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                status
            }
            else -> throw Exception()
        }
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var dataBytes: ByteArray? = null

        @JvmField
        var seed = 0

        init {
            initDataBytes()
        }

        @JvmField
        val version = 1

        init {
            initKeyBytes()
        }

        @JvmField
        var steps = 0

        @JvmField
        var phase = 1

        @JvmField
        val charTable = CharArray(0)

        @JvmField
        val maskChar = '\u0f39'

        // Rebuilds a short string from the running offsets stored in dataBytes.
        @JvmStatic
        fun decodeName(base: Byte, offset: Short, count: Short): String {
            var index = offset + 4
            var value = base * 2 + 67
            val span = count * 3
            val bytes = ByteArray(1 - span)
            val last = 0 - span
            val source = dataBytes
            var position: Int
            if (source == null) {
                value = last + value
                position = 0
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val following = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source!![index]
                position = following
            }
        }

        // Result layout: [0] token holder, [1] line read from disk or null, [2] marker, [3] hash.
        // The marker differs from the token when a check trips.
        @JvmStatic
        fun runIntegrityChecks(token: Int, nonce: Int): Array<Any?> {
            val stepsAtStart = steps
            phase = (((stepsAtStart or 0x3b) shl 1) - (stepsAtStart xor 0x3b)) % 128
            var result: Array<Any?>? = null
            // set when one of the reflective checks reports a hit
            var flagged = false
            // set when the checks could not be completed
            var failed = false
            try {
                val firstLength = 18 - (ViewConfiguration.getPressedStateDuration() shr 16).inv()
                val lastIndex = TextUtils.lastIndexOf("", '0', 0)
                val scaledIndex = lastIndex * 70
                val indexTerm = (scaledIndex xor 0xfffffef0.toInt()) + ((scaledIndex and 0x10f.inv()) shl 1)
                val notIndex = lastIndex.inv()
                val notIndexMask = notIndex or 0xfffffffb.toInt()
                val leftBits = ((notIndexMask xor token) or (notIndexMask and token)).inv()
                val rightBits = ((lastIndex xor 4) or (lastIndex and 4) or token).inv()
                val bitsTerm = ((leftBits xor rightBits) or (leftBits and rightBits)) * 69
                val notFour = ((notIndex xor 4) or (notIndex and 4)).inv()
                val tokenBits = ((notIndex and token) or (notIndex xor token)).inv()
                val combined = (notFour and tokenBits) or (notFour xor tokenBits)
                val outside = (token or 4).inv()
                val names = arrayOfNulls<String>(2)
                val firstName = arrayOfNulls<Any>(1)
                decryptString(
                    (((combined and outside) or (combined xor outside)) * -69 +
                        ((indexTerm and bitsTerm) + (bitsTerm or indexTerm)) -
                        ((((4.inv() and lastIndex) or (0xfffffffb.toInt() xor lastIndex)).inv() * 69).inv()) -
                        1).toByte(),
                    firstLength,
                    "",
                    firstName,
                )
                names[0] = firstName[0] as String?
                val repeatDelay = ViewConfiguration.getKeyRepeatDelay() shr 16
                val noise = NoiseSource.next()
                val scaledDelay = repeatDelay * 165
                val delayTerm = (scaledDelay and 0xb75.inv()) + (scaledDelay or 0xfffff48a.toInt())
                val notNoise = noise.inv()
                val noiseMask = (notNoise or 0x12).inv()
                val delayMask = ((noiseMask and repeatDelay) or (repeatDelay xor noiseMask)) * -328
                val partial = (repeatDelay or noise) * 164 +
                    ((delayTerm xor delayMask) + ((delayTerm and delayMask) shl 1))
                val notDelay = repeatDelay.inv()
                val delayBits = ((notDelay and 0x12.inv()) or (notDelay xor 0xffffffed.toInt())).inv()
                val noiseBits = ((noise and 0x12.inv()) or (0xffffffed.toInt() xor noise)).inv()
                val mergedBits = (noiseBits and delayBits) or (delayBits xor noiseBits)
                val either = repeatDelay or notNoise
                val eitherBits = ((either and 0x12) or (either xor 0x12)).inv()
                val mergedTerm = ((eitherBits and mergedBits) or (mergedBits xor eitherBits)) * 164
                val secondKey = (TextUtils.indexOf("", "", 0, 0) + 5).toByte()
                val secondName = arrayOfNulls<Any>(1)
                decryptString(
                    secondKey,
                    ((partial or mergedTerm) shl 1) - (mergedTerm xor partial),
                    "",
                    secondName,
                )
                names[1] = secondName[0] as String?
                for (index in 0 until 2) {
                    val methodName = names[index]
                    val classNameLength = Drawable.resolveOpacity(0, 0) + 16
                    val classKey = (47 - (-View.MeasureSpec.makeMeasureSpec(0, 0)).inv()).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decryptString(classKey, classNameLength, "", className)
                    val checkClass = Class.forName(className[0] as String?)
                    if (checkClass.getMethod(methodName).invoke(checkClass) as Boolean) {
                        flagged = true
                        break
                    }
                }
                if (!flagged) {
                    val outcome = arrayOfNulls<Any>(4)
                    val input = IntArray(1)
                    outcome[0] = input
                    val marker = IntArray(1)
                    outcome[2] = marker
                    outcome[3] = IntArray(1)
                    input[0] = token
                    marker[0] = token
                    outcome[1] = null
                    result = outcome
                    val uid = android.os.Process.myUid()
                    val notUid = uid.inv()
                    val uidMask = (0x18e35aec or notUid).inv()
                    val uidTerm = (0xa6f59d7e.toInt() or uidMask) * 712 +
                        (((uid or 0x59eb7aed).inv() or (notUid or 0xbef7dffe.toInt()).inv()) * -712 +
                            ((0x41082001 or uidMask) * -712 - 562375723))
                    val weighted = nonce * -215 + uidTerm * 217
                    val tokenTerm = (uidTerm or token).inv() * 216
                    val notNonce = nonce.inv()
                    val nonceBits = (notNonce and uidTerm) or (uidTerm xor notNonce)
                    val invertedToken = token.inv()
                    val sum = ((nonceBits and invertedToken) or (nonceBits xor invertedToken)) * -216 +
                        (((weighted or tokenTerm) shl 1) - (tokenTerm xor weighted))
                    val restBits = ((uidTerm and invertedToken) or (invertedToken xor uidTerm)).inv()
                    val restTerm = ((restBits and nonce) or (nonce xor restBits)) * 216
                    val hash = ((sum or restTerm) shl 1) - (sum xor restTerm)
                    val shifted = (hash shl 13) xor hash
                    val high = shifted ushr 17
                    val mixed = (shifted.inv() and high) or (high.inv() and shifted)
                    val low = mixed shl 5
                    (outcome[3] as IntArray)[0] = (mixed.inv() and low) or (low.inv() and mixed)
                }
            } catch (e: Exception) {
                failed = true
            }
            if (!flagged && !failed) {
                NoiseSource.next()
            }
            if (flagged) {
                val stepsNow = steps
                phase = ((stepsNow xor 0x73) + ((stepsNow and 0x73) shl 1)) % 128
                val toggled = (token and 1).inv() and (token or 1)
                try {
                    val outcome = arrayOfNulls<Any>(4)
                    val input = IntArray(1)
                    outcome[0] = input
                    val marker = IntArray(1)
                    outcome[2] = marker
                    val hashHolder = IntArray(1)
                    outcome[3] = hashHolder
                    input[0] = token
                    marker[0] = toggled
                    outcome[1] = null
                    result = outcome
                    val invertedToken = token.inv()
                    val tokenTerm = (invertedToken or 0x47397f0a).inv() * 301 +
                        (((0xd54bc19c.toInt() or token).inv() or 0x2303e02 or (0x6fbd7f6b or invertedToken).inv()) * -301 +
                            (((0xd54bc19c.toInt() or invertedToken).inv() or 0x47397f0a) * -602 + 621794648))
                    val sum = nonce - (((tokenTerm or 0x10) shl 1) - (tokenTerm xor 0x10)).inv() - 1
                    val shifted = sum xor (sum shl 13)
                    val high = shifted ushr 17
                    val mixed = (shifted.inv() and high) or (high.inv() and shifted)
                    hashHolder[0] = mixed xor (mixed shl 5)
                } catch (e: Exception) {
                    failed = true
                }
            }
            if (failed) {
                val invertedToken = token.inv()
                val outcome = arrayOfNulls<Any>(4)
                val input = IntArray(1)
                outcome[0] = input
                val marker = IntArray(1)
                outcome[2] = marker
                val hashHolder = IntArray(1)
                outcome[3] = hashHolder
                input[0] = token
                marker[0] = (token and 2.inv()) or (invertedToken and 2)
                outcome[1] = null
                result = outcome
                val tokenTerm = ((0x1f9b141a or invertedToken).inv() or 0xadad56ac.toInt()) * 305 +
                    (((token or 0x1f9b141a).inv() or 0xa02442a4.toInt()) * 305 + 774663852)
                val offset = (tokenTerm and 0x10) + (tokenTerm or 0x10)
                val sum = (nonce and offset) + (offset or nonce)
                val low = sum shl 13
                val shifted = (low or sum) and (sum and low).inv()
                val high = shifted ushr 17
                val mixed = (shifted.inv() and high) or (high.inv() and shifted)
                val top = mixed shl 5
                hashHolder[0] = (mixed or top) and (mixed and top).inv()
            }
            val checks = result!!
            if (token != (checks[2] as IntArray)[0]) {
                val phaseNow = phase
                val next = (phaseNow and 0x65) + (phaseNow or 0x65)
                steps = next % 128
                if (next % 2 != 0) {
                    @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                    val trap = 5 / 0
                }
                return checks
            }
            val elapsedValue: Long = try {
                var method: Any? = MethodCache.lookup(1966788839)
                if (method == null) {
                    val cpuTime = android.os.Process.getElapsedCpuTime()
                    val nameLength = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 51
                    val hashChar = ((android.os.Process.myTid() shr 22) + 3284).toChar()
                    val offset = ExpandableListView.getPackedPositionType(0L) + 6627
                    val zero: Byte = 0
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeKeyString(zero.toShort(), zero.toShort(), (zero - 1).toByte().toShort(), nameHolder)
                    method = MethodCache.resolve(
                        nameLength, hashChar, offset, 663721092, nameHolder[0] as String?, arrayOfNulls<Class<*>>(0)
                    )
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val constant = -1185507452L
            val factor = 672L
            val tokenLong = token.toLong()
            val allOnes = -1L
            val notTokenLong = tokenLong xor allOnes
            val notElapsed = elapsedValue xor allOnes
            val mixedLong = factor * ((allOnes xor (notElapsed or constant)) or ((notElapsed or notTokenLong) xor allOnes)) +
                (-672 * ((((constant xor allOnes) or notTokenLong) xor allOnes) or ((tokenLong or elapsedValue) xor allOnes)) +
                    ((elapsedValue or ((constant or tokenLong) xor allOnes)) * factor + (-1343 * elapsedValue + 673 * constant))) +
                1975213532
            val clock = SystemClock.elapsedRealtime().toInt()
            val notClock = clock.inv()
            val highPart = (mixedLong shr 32).toInt() and ((clock or 0xb4e75599.toInt()) * 220 +
                (((notClock or 0xa4e34099.toInt()).inv() or 0xb0c71511.toInt()) * -440 +
                    (((0xb4e75599.toInt() or notClock).inv() or 0xa0c30011.toInt()) * 220 - 1921717046)))
            val notToken = token.inv()
            val lowPart = mixedLong.toInt() and (((0x53dc1789 or token).inv() or (0xadeffe76.toInt() or notToken).inv()) * 765 +
                (((0x53dc1789 or notToken).inv() or 0xac21c056.toInt()) * 1530 +
                    (((0x53de3fa9 or notToken).inv() or (0xfffdd7df.toInt() or token).inv() or (0xadeffe76.toInt() or token).inv()) * 765 +
                        1091174838)))
            val timing: Array<Any?>
            if (((highPart and lowPart) or (highPart xor lowPart)) == 1) {
                NoiseSource.next()
                val outcome = arrayOfNulls<Any>(4)
                val input = IntArray(1)
                outcome[0] = input
                val marker = IntArray(1)
                outcome[2] = marker
                outcome[3] = IntArray(1)
                input[0] = token
                marker[0] = (token and 0xa.inv()) or (notToken and 0xa)
                outcome[1] = null
                timing = outcome
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                val notCpuTime = cpuTime.inv()
                val cpuTerm = ((cpuTime or 0x36652b50).inv() or ((notCpuTime or 0xcdfffdef.toInt()).inv() or 0xc01244a2.toInt())) * 717 +
                    (((notCpuTime or 0x36652b50).inv() or 0xc01244a2.toInt() or (0xcdfffdef.toInt() or cpuTime).inv()) * 717 - 837284160)
                val notCpuTerm = cpuTerm.inv()
                val cpuBits = (notCpuTerm and 0x10.inv()) or (0xffffffef.toInt() xor notCpuTerm)
                val cpuOutside = ((cpuBits and notToken) or (cpuBits xor notToken)).inv()
                val cpuFlag = (cpuTerm xor 0x10) or (cpuTerm and 0x10)
                val flagOutside = ((cpuFlag and token) or (cpuFlag xor token)).inv()
                val cpuLow = ((0xffffffef.toInt() xor cpuTerm) or (0x10.inv() and cpuTerm)).inv()
                val tokenLow = ((0xffffffef.toInt() xor token) or (0x10.inv() and token)).inv()
                val tokenHigh = ((token xor 0x10) or (token and 0x10)).inv()
                val weighted = ((cpuOutside and flagOutside) or (cpuOutside xor flagOutside)) * -272 +
                    (4367 - (cpuTerm * -271).inv()) -
                    (((cpuLow and tokenLow) or (cpuLow xor tokenLow)) * -272).inv() - 1 -
                    (((cpuTerm and tokenHigh) or (cpuTerm xor tokenHigh)) * 272).inv() - 1
                val noise = NoiseSource.next()
                val nonceSum = (weighted or nonce) * -366 + (weighted * 367 - (nonce * 367).inv() - 1)
                val notNonce = nonce.inv()
                val nonceBits = ((notNonce xor noise) or (notNonce and noise)).inv()
                val nonceTerm = ((nonceBits and weighted) or (weighted xor nonceBits)) * -366
                val sum = ((nonceSum or nonceTerm) shl 1) - (nonceSum xor nonceTerm)
                val notWeighted = weighted.inv()
                val restTerm = ((noise or ((weighted and notNonce) or (notNonce xor weighted))).inv() or
                    ((notWeighted and nonce) or (notWeighted xor nonce)).inv()) * 366
                val hash = (sum and restTerm) + (restTerm or sum)
                val shifted = (hash shl 13) xor hash
                val high = shifted ushr 17
                val mixed = (shifted or high) and (shifted and high).inv()
                val low = mixed shl 5
                (outcome[3] as IntArray)[0] = (mixed.inv() and low) or (low.inv() and mixed)
            } else {
                val outcome = arrayOfNulls<Any>(4)
                val input = IntArray(1)
                outcome[0] = input
                val marker = IntArray(1)
                outcome[2] = marker
                outcome[3] = IntArray(1)
                input[0] = token
                marker[0] = token
                outcome[1] = null
                timing = outcome
                val notFree = Runtime.getRuntime().freeMemory().toInt().inv()
                val memoryTerm = ((notFree or 0xf34641c8.toInt()).inv() or 0x8880001) * 52 +
                    (((0xcb9be37 or notFree).inv() or ((0x9acc00c9.toInt() or notFree).inv() or 0x61024100)) * -52 +
                        ((0x6dbbff37 or notFree).inv() * 52 + 1791160633))
                val noise = NoiseSource.next()
                val scaled = memoryTerm * 421
                val noiseTerm = (memoryTerm or noise).inv() * 420
                val partial = (scaled xor noiseTerm) + ((scaled and noiseTerm) shl 1)
                val allBits = (memoryTerm.inv() or memoryTerm) * -420
                val withAll = ((partial or allBits) shl 1) - (allBits xor partial)
                val notNoise = noise.inv()
                val restTerm = ((memoryTerm and notNoise) or (notNoise xor memoryTerm)).inv() * 420
                val hash = (withAll xor restTerm) + ((restTerm and withAll) shl 1) + nonce
                val shifted = (hash shl 13) xor hash
                val high = shifted ushr 17
                val mixed = (shifted or high) and (shifted and high).inv()
                val low = mixed shl 5
                (outcome[3] as IntArray)[0] = (mixed.inv() and low) or (low.inv() and mixed)
            }
            if (token != (timing[2] as IntArray)[0]) {
                val stepsNow = steps
                val first = ((stepsNow or 0x75) shl 1) - (stepsNow xor 0x75)
                phase = first % 128
                if (first % 2 == 0) {
                    throw NullPointerException()
                }
                val second = (stepsNow xor 0x23) + ((stepsNow and 0x23) shl 1)
                phase = second % 128
                if (second % 2 == 0) {
                    throw NullPointerException()
                }
                return timing
            }
            var lineValue: String? = null
            var rejectLine = false
            try {
                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                val nanosSign = if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1
                val nanosTerm = nanosSign * -563 + 22035
                val notSign = nanosSign.inv()
                val signBits = (0xffffffd8.toInt() or notToken).inv() or notSign
                val tokenBits = ((token xor 0x27) or (token and 0x27)).inv()
                val bitsTerm = ((signBits and tokenBits) or (signBits xor tokenBits)) * -564
                val partial = (nanosTerm xor bitsTerm) + ((nanosTerm and bitsTerm) shl 1) -
                    ((notSign or 0x27 or token).inv() * 1128).inv() - 1
                val signToken = ((notSign xor notToken) or (notSign and notToken)).inv()
                val signOutside = (nanosSign or 0x27).inv()
                val outsideTerm = ((signOutside and signToken) or (signToken xor signOutside)) * 564
                val pathLength = (partial and outsideTerm) + (outsideTerm or partial)
                val friction = ViewConfiguration.getScrollFriction()
                val frictionSign = -(if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                val noise = NoiseSource.next()
                val frictionTerm = frictionSign * 860 - 18018 -
                    (((frictionSign xor noise) or (frictionSign and noise)) * -859).inv() - 1
                val notNoise = noise.inv()
                val outside = (notNoise or frictionSign).inv()
                val frictionMask = frictionSign.inv() or 0xffffffea.toInt()
                val noiseBits = ((frictionMask xor noise) or (frictionMask and noise)).inv()
                val noiseTerm = ((noiseBits and outside) or (outside xor noiseBits)) * 859
                val sum = (frictionTerm xor noiseTerm) + ((noiseTerm and frictionTerm) shl 1)
                val noiseLow = ((0xffffffea.toInt() xor notNoise) or (0x15.inv() and notNoise)).inv()
                val frictionLow = ((0x15.inv() and frictionSign) or (0xffffffea.toInt() xor frictionSign)).inv()
                val lowTerm = ((frictionLow and noiseLow) or (noiseLow xor frictionLow)) * 859
                val pathHolder = arrayOfNulls<Any>(1)
                decryptString(((sum xor lowTerm) + ((lowTerm and sum) shl 1)).toByte(), pathLength, "", pathHolder)
                val file = File(pathHolder[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    val matches = try {
                        lineValue = bufferedReader.readLine()
                        val pressTerm = ViewConfiguration.getPressedStateDuration() shr 16
                        val scaledPress = pressTerm * -375
                        val pressSum = (scaledPress xor 0xfffffb9b.toInt()) + ((scaledPress and 0x464.inv()) shl 1)
                        val notPress = pressTerm.inv()
                        val pressLow = (notPress or 0xfffffffc.toInt()).inv()
                        val pressBits = ((pressLow and token) or (token xor pressLow) or
                            ((pressTerm xor 3) or (pressTerm and 3)).inv()) * 376
                        val pressPartial = ((pressSum or pressBits) shl 1) - (pressSum xor pressBits)
                        val pressOutside = ((pressTerm or 3).inv() or
                            ((notToken xor pressTerm) or (notToken and pressTerm)).inv()) * -376
                        val pressTotal = (pressPartial and pressOutside) + (pressOutside or pressPartial)
                        val tokenTerm = (((notPress xor token) or (notPress and token)).inv() or 3) * 376
                        val red = Color.red(0)
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decryptString(
                            ((red and 0x59) + (red or 0x59)).toByte(),
                            ((pressTotal or tokenTerm) shl 1) - (tokenTerm xor pressTotal),
                            "",
                            expectedHolder,
                        )
                        lineValue!! == expectedHolder[0] as String?
                    } catch (e: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    if (matches) {
                        reader.close()
                        bufferedReader.close()
                        val phaseNow = phase
                        steps = ((phaseNow and 0x17) + (phaseNow or 0x17)) % 128
                        lineValue = null
                    } else {
                        val phaseNow = phase
                        val next = (phaseNow xor 5) + ((phaseNow and 5) shl 1)
                        steps = next % 128
                        val parity = next % 2
                        reader.close()
                        bufferedReader.close()
                        if (parity != 0) {
                            rejectLine = true
                        }
                    }
                }
            } catch (e: Exception) {
                lineValue = null
            }
            if (rejectLine) {
                throw NullPointerException()
            }
            var secondMatches = false
            try {
                val packedChild = ExpandableListView.getPackedPositionChild(0L)
                val childTerm = packedChild * -520
                val notChild = packedChild.inv()
                val childFlag = (notChild xor 0x20) or (notChild and 0x20)
                val partial = ((childFlag and token) or (childFlag xor token)).inv() * 521 +
                    ((childTerm xor 0x4140) + ((childTerm and 0x4140) shl 1))
                val childLow = ((0x20.inv() and packedChild) or (0xffffffdf.toInt() xor packedChild)).inv()
                val lowTerm = childLow * -1042
                val withLow = (partial and lowTerm) + (lowTerm or partial)
                val childToken = (notChild and notToken) or (notChild xor notToken)
                val childOutside = ((0x20 and childToken) or (childToken xor 0x20)).inv()
                val outsideTerm = ((childOutside and childLow) or (childLow xor childOutside)) * 521
                val pathLength = (withLow xor outsideTerm) + ((outsideTerm and withLow) shl 1)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val groupSign = if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1
                val groupTerm = groupSign * 881
                val groupSum = (groupTerm xor 0x63cd) + ((groupTerm and 0x63cd) shl 1)
                val notGroup = groupSign.inv()
                val bitsTerm = (((notGroup xor token) or (notGroup and token)).inv() or
                    (notGroup or 0xffffffe2.toInt()).inv() or
                    ((0xffffffe2.toInt() xor token) or (0x1d.inv() and token)).inv()) * -880
                val withBits = (groupSum and bitsTerm) + (bitsTerm or groupSum)
                val groupToken = ((notGroup xor notToken) or (notGroup and notToken)).inv()
                val groupFlag = (groupToken and 0x1d) or (groupToken xor 0x1d)
                val groupOutside = ((groupSign and token) or (groupSign xor token)).inv()
                val flagTerm = ((groupFlag and groupOutside) or (groupFlag xor groupOutside)) * -880
                val withFlag = (withBits and flagTerm) + (flagTerm or withBits)
                val outsideScaled = groupOutside * 880
                val pathHolder = arrayOfNulls<Any>(1)
                decryptString(
                    ((withFlag xor outsideScaled) + ((outsideScaled and withFlag) shl 1)).toByte(),
                    pathLength,
                    "",
                    pathHolder,
                )
                val file = File(pathHolder[0] as String)
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line = bufferedReader.readLine()
                        val flingTerm = -(ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val scaledFling = flingTerm * 595
                        val flingSum = (scaledFling xor 0xfffffb5d.toInt()) + ((scaledFling and 0x4a2.inv()) shl 1)
                        val flingLow = (flingTerm.inv() or 1).inv()
                        val tokenFling = (((notToken xor 1) or (notToken and 1)).inv() or flingLow) * -1188
                        val flingPartial = (flingSum and tokenFling) + (flingSum or tokenFling)
                        val flingBits = flingLow or ((0xfffffffe.toInt() xor token) or (1.inv() and token)).inv()
                        val flingToken = ((notToken xor flingTerm) or (notToken and flingTerm)).inv()
                        val flingBitsTerm = ((flingBits and flingToken) or (flingBits xor flingToken)) * 594
                        val flingMask = (0xfffffffe.toInt() or notToken).inv() or
                            ((0xfffffffe.toInt() xor flingTerm) or (1.inv() and flingTerm)).inv()
                        val flingOutside = (flingTerm or notToken).inv()
                        val expectedKey = (12 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toByte()
                        val expectedHolder = arrayOfNulls<Any>(1)
                        decryptString(
                            expectedKey,
                            ((flingPartial or flingBitsTerm) shl 1) - (flingPartial xor flingBitsTerm) -
                                (((flingOutside and flingMask) or (flingMask xor flingOutside)) * 594).inv() - 1,
                            "",
                            expectedHolder,
                        )
                        secondMatches = line!! == expectedHolder[0] as String?
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    phase = (steps - -19) % 128
                }
            } catch (e: Exception) {
                secondMatches = false
            }
            if (secondMatches) {
                var thirdMatches = false
                try {
                    val axis = -MotionEvent.axisFromString("")
                    val axisTerm = axis * 450
                    val notAxis = axis.inv()
                    val axisBits = ((notAxis xor 0x23) or (notAxis and 0x23)).inv()
                    val axisFlag = (0xffffffdc.toInt() xor axis) or (0x23.inv() and axis)
                    val axisToken = ((axisFlag and token) or (axisFlag xor token)).inv()
                    val axisOutside = (notAxis or 0x23).inv()
                    val tokenFlag = (0xffffffdc.toInt() xor notToken) or (0x23.inv() and notToken)
                    val tokenOutside = ((axis and tokenFlag) or (tokenFlag xor axis)).inv()
                    val pathKey = (67 - KeyEvent.getModifierMetaStateMask().toByte().toInt().inv()).toByte()
                    val pathHolder = arrayOfNulls<Any>(1)
                    decryptString(
                        pathKey,
                        ((axisToken and axisBits) or (axisBits xor axisToken)) * 449 +
                            ((axisTerm xor 0xffffc2c0.toInt()) + ((axisTerm and 0x3d3f.inv()) shl 1)) -
                            (axisBits * -1347).inv() - 1 -
                            (((tokenOutside and axisOutside) or (axisOutside xor tokenOutside)) * 449).inv() - 1,
                        "",
                        pathHolder,
                    )
                    val file = File(pathHolder[0] as String)
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val keyCodeTerm = -(KeyEvent.getMaxKeyCode() shr 16)
                            val noise = NoiseSource.next()
                            val scaledKey = keyCodeTerm * 569
                            val keySum = (scaledKey and 0x239) + (scaledKey or 0x239)
                            val notKey = keyCodeTerm.inv()
                            val keyFlag = (notKey xor 0xfffffffe.toInt()) or (notKey and 1.inv())
                            val notKeyFlag = keyFlag.inv()
                            val notNoise = noise.inv()
                            val keyNoise = ((notKey xor notNoise) or (notKey and notNoise)).inv()
                            val flagNoise = (notKeyFlag xor keyNoise) or (keyNoise and notKeyFlag)
                            val noiseLow = ((0xfffffffe.toInt() xor notNoise) or (1.inv() and notNoise)).inv()
                            val flagTerm = ((flagNoise xor noiseLow) or (flagNoise and noiseLow)) * -1136
                            val keyOutside = ((notKey xor noise) or (notKey and noise)).inv()
                            val noiseHigh = ((1.inv() and noise) or (0xfffffffe.toInt() xor noise)).inv()
                            val outsideBits = (keyOutside and noiseHigh) or (keyOutside xor noiseHigh)
                            val keyBits = (notNoise xor keyCodeTerm) or (keyCodeTerm and notNoise)
                            val keyBitsOutside = ((keyBits xor 1) or (keyBits and 1)).inv()
                            val lengthPartial = ((outsideBits and keyBitsOutside) or (outsideBits xor keyBitsOutside)) * -568 +
                                ((keySum and flagTerm) + (flagTerm or keySum))
                            val notKeyBits = keyBits.inv()
                            val noiseOne = ((notNoise xor 1) or (notNoise and 1)).inv()
                            val oneBits = (notKeyBits and noiseOne) or (notKeyBits xor noiseOne)
                            val flagOutside = ((keyFlag xor noise) or (noise and keyFlag)).inv()
                            val lengthTerm = ((oneBits and flagOutside) or (oneBits xor flagOutside)) * 568
                            val gravity = Gravity.getAbsoluteGravity(0, 0)
                            val gravityTerm = gravity * 866
                            val gravitySum = (gravityTerm xor 0xffffd780.toInt()) + ((gravityTerm and 0x287f.inv()) shl 1)
                            val gravityBits = (gravity.inv() or notToken).inv()
                            val gravityFlag = ((gravityBits and 0xc.inv()) or (0xfffffff3.toInt() xor gravityBits)) * -865
                            val keyValue = (gravitySum and gravityFlag) + (gravityFlag or gravitySum) -
                                (((gravity xor token) or (gravity and token)).inv() * 865).inv() - 1
                            val tokenLow = ((0xc.inv() and notToken) or (0xfffffff3.toInt() xor notToken)).inv()
                            val gravityOutside = ((gravity and notToken) or (notToken xor gravity)).inv()
                            val outsideTerm = ((tokenLow and gravityOutside) or (tokenLow xor gravityOutside)) * 865
                            val expectedHolder = arrayOfNulls<Any>(1)
                            decryptString(
                                ((keyValue and outsideTerm) + (outsideTerm or keyValue)).toByte(),
                                (lengthPartial and lengthTerm) + (lengthPartial or lengthTerm),
                                "",
                                expectedHolder,
                            )
                            thirdMatches = line!! == expectedHolder[0] as String?
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                        val phaseNow = phase
                        steps = ((phaseNow and 0x37) + (phaseNow or 0x37)) % 128
                    }
                } catch (e: Exception) {
                    thirdMatches = false
                }
                if (thirdMatches && lineValue != null) {
                    phase = (steps + 71) % 128
                    val outcome = arrayOfNulls<Any>(4)
                    val input = IntArray(1)
                    outcome[0] = input
                    val marker = IntArray(1)
                    outcome[2] = marker
                    outcome[3] = IntArray(1)
                    input[0] = token
                    marker[0] = (token and 0x14).inv() and (token or 0x14)
                    outcome[1] = lineValue
                    val derived = SeedSource.Shared.derive(1362780875)
                    val notDerived = derived.inv()
                    val derivedTerm = ((derived or 0xcc7ea0e5.toInt()).inv() or (0x3e6c5e53 or notDerived).inv()) * 406 +
                        ((0xf393ffbe.toInt() or notDerived).inv() * -406 +
                            (((0xc193a1ac.toInt() or derived).inv() or (0x3fed5f5b or notDerived).inv()) * -406 - 1029799469))
                    val scaledDerived = derivedTerm * -520
                    val derivedSum = (0x20a0 xor scaledDerived) + ((scaledDerived and 0x20a0) shl 1)
                    val derivedOutside = (notToken or derivedTerm).inv()
                    val outsideTerm = ((derivedOutside and 0x10) or (derivedOutside xor 0x10)) * -1042
                    val withOutside = (derivedSum and outsideTerm) + (outsideTerm or derivedSum)
                    val tokenTerm = ((derivedTerm xor token) or (derivedTerm and token)) * 521
                    val withToken = (withOutside xor tokenTerm) + ((tokenTerm and withOutside) shl 1)
                    val notDerivedTerm = derivedTerm.inv()
                    val lowBits = ((notDerivedTerm and 0x10.inv()) or (0xffffffef.toInt() xor notDerivedTerm)).inv() or
                        ((0x10.inv() and token) or (0xffffffef.toInt() xor token)).inv()
                    val tokenFlag = (notToken xor 0x10) or (notToken and 0x10)
                    val flagOutside = ((derivedTerm and tokenFlag) or (tokenFlag xor derivedTerm)).inv()
                    val lowTerm = ((flagOutside and lowBits) or (lowBits xor flagOutside)) * 521
                    val total = (withToken and lowTerm) + (lowTerm or withToken)
                    val hash = (nonce and total) + (nonce or total)
                    val shifted = hash xor (hash shl 13)
                    val mixed = shifted xor (shifted ushr 17)
                    (outcome[3] as IntArray)[0] = mixed xor (mixed shl 5)
                    return outcome
                }
            }
            val outcome = arrayOfNulls<Any>(4)
            val input = IntArray(1)
            outcome[0] = input
            val marker = IntArray(1)
            outcome[2] = marker
            outcome[3] = IntArray(1)
            input[0] = token
            marker[0] = token
            outcome[1] = null
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val notElapsedTime = elapsed.inv()
            val elapsedTerm = ((notElapsedTime or 0xaf12a8a).inv() or 0x66fc92e3) * 216 +
                ((0x9bf36f9e.toInt() or notElapsedTime) * -216 + ((elapsed or 0xaf12a8a).inv() * 216 - 934432171))
            val sum = (nonce and elapsedTerm) + (elapsedTerm or nonce)
            val low = sum shl 13
            val shifted = (low and sum.inv()) or (low.inv() and sum)
            val mixed = shifted xor (shifted ushr 17)
            val top = mixed shl 5
            (outcome[3] as IntArray)[0] = (mixed.inv() and top) or (top.inv() and mixed)
            return outcome
        }

        // Decodes digraph-encrypted data of the given length into out[0].
        @JvmStatic
        fun decryptString(key: Byte, length: Int, data: String, out: Array<Any?>) {
            val versionValue = version
            var tableIndex = 0
            if ((versionValue + 57) % 2 != 0) {
                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                val trap = 73 / 0
            }
            val chars = data.toCharArray()
            val state = CipherState()
            var table = charTable
            val seedValue = seed
            if (table != null) {
                val tableLength = table.size
                val decodedTable = CharArray(tableLength)
                while (tableIndex < tableLength) {
                    if ((versionValue + 119) % 2 != 0) {
                        val tableChar = table[tableIndex]
                        val decoded = try {
                            val args = arrayOf<Any?>(tableChar.code)
                            var method: Any? = MethodCache.lookup(1083735746)
                            if (method == null) {
                                val realtime = SystemClock.elapsedRealtime()
                                val nameLength = (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1) + 51
                                val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val hashChar = ((if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 8064).toChar()
                                val laterNanos = SystemClock.elapsedRealtimeNanos()
                                val offset = (if (laterNanos < 0L) -1 else if (laterNanos == 0L) 0 else 1) + 3216
                                val marker: Byte = -1
                                method = MethodCache.resolve(
                                    nameLength, hashChar, offset, 304954017,
                                    decodeName((seedValue or 0x10).toByte(), marker.toShort(), (marker + 1).toByte().toShort()),
                                    arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedTable[tableIndex] = decoded
                        continue
                    }
                    val tableChar = table[tableIndex]
                    val decoded = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        var method: Any? = MethodCache.lookup(1083735746)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val nameLength = 52 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val hashChar = (8065 - Color.green(0)).toChar()
                            val offset = Color.blue(0) + 3217
                            val marker: Byte = -1
                            method = MethodCache.resolve(
                                nameLength, hashChar, offset, 304954017,
                                decodeName((seedValue or 0x10).toByte(), marker.toShort(), (marker + 1).toByte().toShort()),
                                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[tableIndex] = decoded
                    tableIndex++
                }
                table = decodedTable
            }
            val mask = maskChar
            val width = try {
                val args = arrayOf<Any?>(mask.code)
                var method: Any? = MethodCache.lookup(1083735746)
                if (method == null) {
                    val nameLength = 52 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val hashChar = (8065 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                    val minVolume = AudioTrack.getMinVolume()
                    val offset = 3217 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val marker: Byte = -1
                    method = MethodCache.resolve(
                        nameLength, hashChar, offset, 304954017,
                        decodeName((seedValue or 0x10).toByte(), marker.toShort(), (marker + 1).toByte().toShort()),
                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                    )
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val end: Int
            if (length % 2 != 0) {
                if ((versionValue + 13) % 2 != 0) {
                    end = length + 77
                    decoded[end] = (chars[end].code / key).toChar()
                } else {
                    end = length - 1
                    decoded[end] = (chars[end].code - key).toChar()
                }
            } else {
                end = length
            }
            if (end > 1) {
                state.position = 0
                while (true) {
                    val position = state.position
                    if (position >= end) {
                        break
                    }
                    val first = chars[position]
                    state.firstChar = first
                    val next = position + 1
                    val second = chars[next]
                    state.secondChar = second
                    if (first == second) {
                        decoded[position] = (first.code - key).toChar()
                        decoded[next] = (second.code - key).toChar()
                    } else {
                        val computedColumn = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code,
                                state, state, width.code, state, state, width.code, state,
                            )
                            var method: Any? = MethodCache.lookup(1087197054)
                            if (method == null) {
                                val nameLength = 51 - TextUtils.lastIndexOf("", '0', 0)
                                val complex = TypedValue.complexToFloat(0)
                                val hashChar = (47645 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar()
                                val offset = 5214 - (android.os.Process.myPid() shr 22)
                                val marker: Byte = -1
                                val methodName = decodeName((seedValue or 0x12).toByte(), marker.toShort(), (marker + 1).toByte().toShort())
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                    Any::class.java,
                                )
                                method = MethodCache.resolve(nameLength, hashChar, offset, 309857053, methodName, parameterTypes)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val firstColumn = state.firstColumn
                        if (computedColumn == firstColumn) {
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state,
                                )
                                var method: Any? = MethodCache.lookup(1764120300)
                                if (method == null) {
                                    val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                                    val nameLength = (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 51
                                    val hashChar = (android.os.Process.myTid() shr 22).toChar()
                                    val offset = (ViewConfiguration.getTouchSlop() shr 8) + 5576
                                    val zero: Byte = 0
                                    val marker = (zero - 1).toByte()
                                    val methodName = decodeName(zero, marker.toShort(), (marker + 1).toByte().toShort())
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java, Any::class.java,
                                        intType, intType, Any::class.java, intType, Any::class.java,
                                    )
                                    method = MethodCache.resolve(nameLength, hashChar, offset, 999494287, methodName, parameterTypes)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            val target = state.position
                            decoded[target] = table[firstIndex]
                            decoded[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                                val shiftedSecond = state.secondColumn
                                state.firstColumn = (firstColumn + width.code - 1) % width.code
                                val shiftedFirst = state.firstColumn
                                val target = state.position
                                decoded[target] = table[firstRow * width.code + shiftedSecond]
                                decoded[target + 1] = table[secondRow * width.code + shiftedFirst]
                            } else {
                                val secondIndex = secondRow * width.code + state.secondColumn
                                val target = state.position
                                decoded[target] = table[firstRow * width.code + firstColumn]
                                decoded[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        // Rebuilds a short string from the running offsets stored in keyBytes into out[0].
        @JvmStatic
        fun decodeKeyString(size: Short, start: Short, offset: Short, out: Array<Any?>) {
            var value = 99 - start * 2
            var index = offset + 4
            val doubled = size * 2
            val bytes = ByteArray(4 - doubled)
            val last = 3 - doubled
            var position = -1
            val source = keyBytes
            if (source == null) {
                value = value + -last + 6
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + -source!![index] + 6
            }
        }

        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf()
        }

        @JvmStatic
        fun initDataBytes() {
            dataBytes = byteArrayOf()
            seed = 9
        }
    }
}
