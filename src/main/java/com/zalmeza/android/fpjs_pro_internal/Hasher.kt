package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

/**
 * Varying values that the library mixes into its counters.
 */
object Hasher {
    object CounterSource {
        /** The uptime in milliseconds, truncated to int. */
        @JvmStatic
        fun get(): Int = SystemClock.uptimeMillis().toInt()
    }
}
