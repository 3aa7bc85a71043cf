package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

/**
 * Supplies the varying int arguments that the network probes pass beside their fixed key pairs.
 * Reads the process CPU time on the first call and then every 4096th call; other calls return
 * the cached value, truncated to int.
 */
internal object ProbeNoise {
    private var calls = 0
    private var cached = 0

    @JvmStatic
    fun next(): Int {
        if (calls++ % 4096 == 0) {
            cached = Process.getElapsedCpuTime().toInt()
        }
        return cached
    }
}
