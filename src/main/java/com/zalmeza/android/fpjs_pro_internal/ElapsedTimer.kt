/*
 * Records a deadline as the current time plus a delay and later reports how many milliseconds
 * remain before it. A companion also caches the runtime's total memory.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ElapsedTimer private constructor(currentTime: Long?, @JvmField val timestamp: Long?) {
    fun remainingMillis(): Long? {
        // Subtracts now from the deadline: created at 1000 with delay 500, the timer holds 1500
        // and returns 300 when read at 1200. A missing deadline or clock gives null, and a passed
        // deadline gives a negative value.
        return timestamp?.minus(TimeMillisProvider.currentTimeMillisOrNull() ?: return null)
    }

    companion object {
        fun create(delayMillis: Int?): ElapsedTimer {
            val currentTime = TimeMillisProvider.currentTimeMillisOrNull()
            val delay: Long? = delayMillis?.toLong()
            // If either the clock or the delay is null, the deadline stays null.
            val timestamp: Long? = if (currentTime != null && delay != null) {
                delay + currentTime
            } else {
                null
            }
            return ElapsedTimer(currentTime, timestamp)
        }

        @JvmField
        var counter: Int = 0

        @JvmStatic
        fun readTotalMemory(): Int {
            // Re-reads total memory only when the counter is a multiple of 9718350, starting with
            // the first call.
            return if (counter++ % 9718350 != 0) cachedTotalMemory
            else Runtime.getRuntime().totalMemory().toInt().also { cachedTotalMemory = it }
        }

        @JvmField
        var cachedTotalMemory = 0
    }
}
