package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.os.StatFs

internal class DeviceInfoCollector(
    private val activityManager: ActivityManager?,
    private val statFs: StatFs?
) : TimingSource {

    // Falls back to 0 when the query fails.
    override fun getTotalStorage(): Long {
        return vD14832N6715 {
            // A null statFs throws here, inside the wrapped block, not at construction.
            statFs!!.totalBytes
        }.getOrDefault(0L)
    }

    // Falls back to 0 when the query fails.
    override fun getTotalMemory(): Long {
        return vD14832N6715 {
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills memoryInfo in place, so totalMem is read after this call.
            activityManager!!.getMemoryInfo(memoryInfo)
            memoryInfo.totalMem
        }.getOrDefault(0L)
    }
}
