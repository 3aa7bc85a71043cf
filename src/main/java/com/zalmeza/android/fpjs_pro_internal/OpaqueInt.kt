package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

/**
 * Supplies the varying int arguments that the data-connection probe passes beside its fixed key
 * pair. Reads the elapsed-realtime clock on the first call and then every 4096th call; other calls
 * return the cached value, truncated to int.
 */
internal object OpaqueInt {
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
