package com.zalmeza.android.fpjs_pro_internal

/**
 * Call counter shared by the probes' static initializers.
 */
internal object Counters {
    @JvmField
    var count = 0
}
