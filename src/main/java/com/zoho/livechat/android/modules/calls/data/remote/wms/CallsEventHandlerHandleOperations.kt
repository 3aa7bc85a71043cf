/*
 * Sends an incoming call response to the handler for its operation, then updates the conversation
 * and refreshes the launcher. While a current call media id is set, the guard drops events whose
 * media id differs, but invites and cancels always pass because they may be about another call.
 * The conversation update is launched on appScope, so the launcher refresh runs without waiting
 * for it.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlinx.coroutines.launch

internal suspend fun CallsEventHandler.handleOperations(response: MediaResponse, timestampMs: Long?, messageData: Map<String, Any?>, isFromWms: Boolean) {
    // Events for a call other than the current one are ignored, except invites and cancels
    if (response.operation != MediaResponse.Operation.Invite && response.operation != MediaResponse.Operation.Cancel && ZSIQAVCallHelper.currentCallMediaId.isNotNullAndEmpty() && response.mediaId != ZSIQAVCallHelper.currentCallMediaId) return
    when (response.operation) {
        MediaResponse.Operation.Accept -> handleAcceptOperation(response)
        MediaResponse.Operation.Connected -> handleConnectedOperation(response)
        MediaResponse.Operation.Hold -> handleHoldOperation(response)
        MediaResponse.Operation.Invite -> handleInviteOperation(response)
        MediaResponse.Operation.Reject -> handleRejectOperation(response)
        MediaResponse.Operation.End -> handleEndOperation(response, timestampMs)
        // Miss, Cancel and CallCancel share one handler, which is the only one that also gets
        // messageData and isFromWms.
        MediaResponse.Operation.Miss,
        MediaResponse.Operation.Cancel,
        MediaResponse.Operation.CallCancel -> handleMissCancelOperation(response, timestampMs, messageData, isFromWms)
        MediaResponse.Operation.Chat -> onConvertedAsChat(response)
        MediaResponse.Operation.Dequeue -> handleDequeueOperation(response)
    }
    // Runs for every operation that passed the guard, after its handler has returned.
    appScope.launch { updateConversation(response) }
    LauncherUtil.refreshLauncher()
}
