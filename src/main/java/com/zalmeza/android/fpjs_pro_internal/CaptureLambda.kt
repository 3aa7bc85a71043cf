/*
 * Wraps a one-argument callback that records a timestamp on its DeviceInfo owner. invoke packs the
 * instance and its argument into an array and hands it, with four NoiseSource seeds and a key
 * pair, to dispatch. dispatch mixes seeds and keys through Arith.Ops.mix and Selector.select to
 * choose a route. Any route other than 1 rebuilds the array with the argument as an Int and calls
 * dispatch again with another key pair. Route 1 writes StateSource.current() into
 * owner.uptimeMillis. The companion also holds counters shared by every instance and a cached
 * process id.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.os.Process
import kotlin.jvm.internal.Lambda

/**
 * One-argument callback that routes through [dispatch] and finally stores [StateSource.current] as its owner's uptimeMillis.
 */
internal class CaptureLambda(val owner: DeviceInfo) : Lambda<Any?>(1), Function1<Any?, Any?> {

    companion object {
        private var flowState = 0
        private var flowSeed = 1
        private var pidCallCount = 0
        private var lastPid = 0

        /**
         * Expects args[0] to be a CaptureLambda and args[1] a Number; a null or non-numeric
         * argument fails its cast with an exception.
         */
        fun dispatch(
            seedA: Int,
            seedB: Int,
            seedC: Int,
            keyA: Int,
            args: Array<Any?>,
            keyB: Int,
            seedD: Int
        ): Unit? {
            // termA, termB and termC are bitwise mixes of keyA, seedC and keyB that feed both sums
            // given to Selector.select, so the route depends on the key pair as well as the seeds.
            val notKeyA = keyA.inv()
            val notSeedC = seedC.inv()
            val termA = (keyB.inv() or notSeedC).inv() or notKeyA
            val termB = (seedC or keyB).inv() or (notKeyA or notSeedC).inv()
            val termC = (notSeedC or keyA or keyB).inv()
            val mixed = Arith.Ops.mix(seedD, 9035316, -194346734 * seedB + (keyA + keyB + seedA))
            val route = Selector.select(
                mixed, 168099840,
                seedD * 107475828 + (seedB * -1060063438 + (seedA * 1174986385
                        + (termC * 213 + (termB * 213 + (termA * -213 + (keyB * 1174986598 + (keyA * 1174986172 + 1294669563))))))),
                40566784,
                -1774911488 * mixed + (1456996352 * seedD + (1190920192 * seedB + (-1139933184 * seedA + (-352114683 * termC
                        + (termB * -352114683 + (352114683 * termA + (-1492047866 * keyB + (-787818500 * keyA - 443744256))))))))
            )
            var unit: Unit? = null
            if (route != 1) {
                // Re-enter with the key pair that leads to the real work.
                val forwarded = arrayOfNulls<Any>(2)
                forwarded[0] = args[0] as CaptureLambda
                val arg = args[1]
                val seed = flowSeed
                flowState = ((seed and 0x37) - (seed or 0x37).inv() - 1) % 128
                // The forwarded array keeps the same callback but replaces the argument with its
                // Int value.
                forwarded[1] = (arg as Number).toInt()
                val thirdSeed = NoiseSource.next()
                // The nested call's keys sum to 1, while the keys from invoke sum to 0.
                dispatch(NoiseSource.next(), NoiseSource.next(), thirdSeed, 1498980325, forwarded, -1498980324, NoiseSource.next())
                // This branch returns Unit after the nested call, while route 1 returns null.
                unit = Unit
                val current = flowSeed
                val low = current and 0x69
                val high = -(-(current or 0x69))
                val next = ((low or high) shl 1) - (high xor low)
                flowState = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
            } else {
                val self = args[0] as CaptureLambda
                (args[1] as Number).toInt()
                val step = flowSeed + 6
                flowState = (step.inv() + (step shl 1)) % 128
                // This is the only write to owner state: uptimeMillis takes whatever
                // StateSource.current() returns.
                self.owner.uptimeMillis = StateSource.current()
                val state = flowState
                val next = ((state and 0x23.inv()) or (state.inv() and 0x23)) + ((state and 0x23) shl 1)
                flowSeed = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
            }
            return unit
        }

        // Returns the cached process id, refreshing it once every 6495347 calls.
        fun pid(): Int {
            val count = pidCallCount
            // The first call sees count 0 and reads Process.myPid(). Calls 2 through 6495347
            // return the cached value, and call 6495348 reads it again.
            val remainder = count % 6495347
            pidCallCount = count + 1
            if (remainder != 0) {
                return lastPid
            }
            lastPid = Process.myPid()
            return lastPid
        }
    }

    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        // thirdSeed is drawn first, so seedC gets the first NoiseSource value and seedA, seedB and
        // seedD get the next three in order.
        val thirdSeed = NoiseSource.next()
        return dispatch(NoiseSource.next(), NoiseSource.next(), thirdSeed, -768987008, args, 768987008, NoiseSource.next())
    }
}
