/*
 * Passes a call-state change to the helper's callback dispatch, with null as the second argument.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun notifyCallStateChange(
    state: CallState
) {
    ZSIQAVCallHelper.sendCallStateChangeCallback(state, null)
}
