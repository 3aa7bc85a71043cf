/*
 * Holds a mutable call timeout interval and call duration, both defaulting to 60000.
 */
package com.zoho.zsiqcore.av.model

data class RingingTimerConfig(
    var callTimeOutInterval: Long=60000L,
    var callDuration: Long=60000L
)
