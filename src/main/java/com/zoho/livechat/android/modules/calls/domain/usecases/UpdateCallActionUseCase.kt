/*
 * Sends a call action to the repository and returns its result unchanged. Only INVITE also updates
 * the in-call state through ZSIQAVCallHelper. A successful invite moves the call to RINGING and
 * shows a waiting message, while a failed invite marks the call as failed. Other actions only
 * reach the repository.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal class UpdateCallActionUseCase(private val repository: BaseCallsRepository) {
    suspend operator fun invoke(callActions: CallAction, conversationId: String?, mediaId: String): SalesIQResult<MediaResponse> =
        repository.updateAction(conversationId, mediaId, callActions).also { result ->
            if (result.isSuccess) {
                if (callActions == CallAction.INVITE) {
                    ZSIQAVCallHelper.setCallState(CallState.RINGING)
                    // The channel, its call configurations or its messages may be null, so this
                    // text may be null as well as empty. If the application is also unavailable,
                    // an empty string is shown.
                    val configuredWaitingMsg = CommonUtil.channel?.callConfigurations?.messages?.waiting
                    // Fall back to the bundled text only when no waiting message is configured
                    val displayMsg = if (!configuredWaitingMsg.isNullOrEmpty()) configuredWaitingMsg else MobilistenInitProvider.application()?.getString(R.string.siq_call_waiting_for_response) ?: ""
                    ZSIQAVCallHelper.updateInfoMessage(displayMsg)
                }
            }
            // Any failed action other than INVITE causes no helper update.
            if (!result.isSuccess && callActions == CallAction.INVITE) {
                ZSIQAVCallHelper.updateCallFailed("Call invitation failed", "Call invitation failed")
            }
        }
}
