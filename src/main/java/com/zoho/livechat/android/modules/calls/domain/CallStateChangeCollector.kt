/*
 * Hands a new call state to the main dispatcher for listener notification, then records it as the
 * helper's current call state.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal suspend fun collectCallStateChange(
    state: CallState
) {
    MobilistenCoroutine.dispatchInMain {
        notifyCallStateChange(state)
    }
    ZSIQAVCallHelper.currentCallState = state
}
