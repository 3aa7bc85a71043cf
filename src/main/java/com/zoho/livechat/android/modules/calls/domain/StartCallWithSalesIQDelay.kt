/*
 * Turns calling off in the call helper's configuration, waits six seconds, then turns it back on.
 */
package com.zoho.livechat.android.modules.calls.domain

import kotlinx.coroutines.delay

internal suspend fun startCallWithSalesIQDelay() {
    ZSIQAVCallHelper.updateConfigurations(isCallEnabledInSalesIQ = false)
    delay(6000L)
    ZSIQAVCallHelper.updateConfigurations(isCallEnabledInSalesIQ = true)
}
