package com.zalmeza.android.fpjs_pro

import android.os.Process

/**
 * Supplies the seed arguments that the library's dispatchers take beside their fixed keys. Reads
 * the thread id on the first call and then every 4096th call; other calls return the cached value.
 */
object SeedProvider {
    private var calls = 0
    private var cached = 0

    @JvmStatic
    fun next(): Int {
        if (calls++ % 4096 == 0) {
            cached = Process.myTid()
        }
        return cached
    }
}
