package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

/**
 * Clock reading that CaptureLambda stores on a DeviceInfo when its callback fires.
 */
internal object StateSource {
    /** Milliseconds since boot, not counting deep sleep. */
    @JvmStatic
    fun current(): Long = SystemClock.uptimeMillis()
}
