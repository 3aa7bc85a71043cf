package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import kotlinx.coroutines.delay

/**
 * Sets the third call configuration flag to false and back to true after a delay.
 */
private suspend fun updateConfigurationsAfterDelay() {
    ZSIQAVCallHelper.updateConfigurations(null, null, false)
    // If the coroutine is cancelled during the delay, the flag stays false.
    delay(6000) // Wait 6 seconds
    ZSIQAVCallHelper.updateConfigurations(null, null, true)
}
