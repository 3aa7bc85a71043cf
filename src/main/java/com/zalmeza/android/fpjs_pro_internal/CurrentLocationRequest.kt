package com.zalmeza.android.fpjs_pro_internal

/** Control-flow counters of the current-location consumer ([LocationConsumer]). */
object CurrentLocationRequest {
    @JvmField
    var counter = 0

    @JvmField
    var nextState = 0
}
