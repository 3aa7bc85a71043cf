package com.zalmeza.android.fpjs_pro

import android.os.SystemClock

/**
 * Supplies the varying int arguments that the library's dispatchers mix with their fixed key
 * pairs. Reads the clock on the first call and then every 4096th call; other calls return the
 * cached value, truncated to int.
 */
object NoiseSource {
    private var calls = 0
    private var cached = 0

    @JvmStatic
    fun next(): Int {
        if (calls++ % 4096 == 0) {
            cached = SystemClock.elapsedRealtime().toInt()
        }
        return cached
    }
}
