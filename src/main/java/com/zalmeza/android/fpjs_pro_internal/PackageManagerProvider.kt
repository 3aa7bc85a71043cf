/*
 * Provides the context's PackageManager through a function that ignores its argument, and its
 * companion keeps a CPU-time value that every instance shares and that is refreshed only at fixed
 * call intervals.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager

internal class PackageManagerProvider(
    private val context: Context
) : Function1<Any, PackageManager> {
    override fun invoke(p1: Any): PackageManager = getPackageManager(p1)

    fun getPackageManager(input: Any): PackageManager {
        return context.packageManager
    }

    companion object {
        var cachedValue: Int = 0
        var callCount: Int = 0

        // Refreshes the cached value on the first call and then once every 6559626 calls.
        fun nextCachedCpuTime(): Int {
            val count = callCount++
            return if (count % 6559626 == 0) {
                // getElapsedCpuTime returns a Long in milliseconds, and toInt keeps only its low
                // 32 bits.
                cachedValue = android.os.Process.getElapsedCpuTime().toInt()
                cachedValue
            } else {
                cachedValue
            }
        }
    }
}
