package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

/**
 * Supplies the varying int arguments that the location subscription passes beside its fixed key
 * pairs. Reads the current thread's CPU time on the first call and then every 4096th call; other
 * calls return the cached value, truncated to int.
 */
internal object Jitter {
    private var calls = 0
    private var cached = 0

    @JvmStatic
    fun sample(): Int {
        if (calls++ % 4096 == 0) {
            cached = SystemClock.currentThreadTimeMillis().toInt()
        }
        return cached
    }
}
