package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

sealed class CpuTimeProvider {

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedCpuTime = 0

        /**
         * Re-reads the process CPU time once per 5019211 calls and returns the cached value in between.
         */
        @JvmStatic
        fun getCpuTime(): Int {
            val count = callCount
            // Count 0 reads the clock, so the first call never returns the initial 0. toInt keeps
            // the low 32 bits of the milliseconds.
            val remainder = count % 5019211
            callCount = count + 1
            if (remainder != 0) {
                return cachedCpuTime
            }
            cachedCpuTime = Process.getElapsedCpuTime().toInt()
            return cachedCpuTime
        }
    }

    object UncachedCpuTime : CpuTimeProvider()

    object CachedCpuTime : CpuTimeProvider()
}
