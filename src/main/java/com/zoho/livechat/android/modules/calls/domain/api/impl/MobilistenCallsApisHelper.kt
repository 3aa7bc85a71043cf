/*
 * Forwards call events to the registered MobilistenContract and drops them while none is set.
 * Status updates are deduplicated against the last state and action seen, so only a changed pair
 * is reported, while queue positions and errors pass straight through.
 */
package com.zoho.livechat.android.modules.calls.domain.api.impl

import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

object MobilistenCallsApisHelper {

    internal var contract: MobilistenContract? = null
    private var previousCallState: CallState? = null
    private var previousCallAction: CallAction? = null

    @JvmStatic
    fun updateCallStateChange(callState: CallState?, callAction: CallAction?) {
        // Example: two updates with the same state and action notify once, but a new action with
        // an unchanged state notifies again.
        if (previousCallState != callState || previousCallAction != callAction) {
            // The pair is stored even when contract is null, so a contract set later will not hear
            // a repeat of it.
            previousCallState = callState
            previousCallAction = callAction
            contract?.onCallStatusChanged(callState = callState, callAction = callAction)
        }
    }

    @JvmStatic
    fun updateQueuePositionChanged(conversationId: String, position: Int) {
        contract?.onQueuePositionChanged(conversationId = conversationId, position = position)
    }

    fun updateCallError(error: CallError) {
        contract?.onCallError(error = error)
    }
}
