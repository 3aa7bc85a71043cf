/*
 * Supplies the total byte count of the StatFs that MemoryInfoProviderImpl.dispatch returns for the
 * owning provider, and invoke delegates to totalBytes. Both methods update the shared routeState
 * and routeSeed and can throw NullPointerException on a parity check. uptimeSample keeps its own
 * counter and cached value.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.os.StatFs
import android.os.SystemClock

internal class TotalStorageLambda(
    private val owner: MemoryInfoProviderImpl
) : () -> Long {

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedUptime = 0

        @JvmField
        var routeState = 0

        @JvmField
        var routeSeed = 1

        /**
         * Re-reads the uptime once per 6759648 calls and returns the cached value in between.
         */
        @JvmStatic
        fun uptimeSample(): Int {
            val count = callCount
            val remainder = count % 6759648
            callCount = count + 1
            if (remainder != 0) {
                return cachedUptime
            }
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }

    fun totalBytes(): Long {
        val seed = routeSeed
        // xor plus twice the and equals addition, so this is seed + 0x6b; seed 1 gives 108.
        routeState = ((seed xor 0x6b) + ((seed and 0x6b) shl 1)) % 128
        val args = arrayOf<Any?>(owner)
        val tick = NoiseSource.next()
        val bytes: Long = (MemoryInfoProviderImpl.dispatch(
            NoiseSource.next(), NoiseSource.next(), 1880456421, tick, args,
            NoiseSource.next(), -1880456420
        ) as StatFs).totalBytes
        val next = routeSeed + 1
        routeState = next % 128
        // With routeSeed 1 the sum is 2, even, so nothing is thrown.
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return bytes
    }

    override fun invoke(): Long {
        val seed = routeSeed
        // (seed and 0x7b) + (seed or 0x7b) equals seed + 123; seed 1 gives 124.
        routeState = ((seed and 0x7b) + (seed or 0x7b)) % 128
        val bytes = totalBytes()
        val next = routeState + 51
        routeSeed = next % 128
        // totalBytes leaves routeState at 2 when the seed is 1, so next is 53, odd, and no
        // exception is thrown.
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return bytes
    }
}
