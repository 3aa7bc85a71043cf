package com.zalmeza.android.fpjs_pro_internal

/** Control-flow counters of the location task listeners; [launchIndex] stays odd. */
object LaunchCounters {
    @JvmField
    var launchCount = 0

    @JvmField
    var launchIndex = 1
}
