package com.zoho.zsiqcore.av.model

/**
 * Both values default to 60000L and stay mutable after construction.
 */
data class RingingTimerConfig(
    var directCallRingingValue: Long=60000L,
    var missedCallTimeout: Long=60000L
)
