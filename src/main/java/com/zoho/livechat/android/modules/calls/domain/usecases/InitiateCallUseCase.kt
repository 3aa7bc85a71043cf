/*
 * Starts an outgoing call through the repository, then reconciles the outgoing-call UI flags kept
 * in SalesIQCache. On success, each pending flag that is set is reported as a call activity and
 * then cleared. On failure, all three flags, including waitingForOutgoingCallUI, are reset without
 * reporting. The repository result is returned unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal class InitiateCallUseCase(private val baseCallsRepository: BaseCallsRepository) {
    suspend operator fun invoke(conversationId: String, attenderName: String?, zsiqavStartCallListener: ZSIQAVStartCallListener?): SalesIQResult<Unit> {
        val result = baseCallsRepository.initiateCall(conversationId, attenderName, zsiqavStartCallListener)
        if (result.isSuccess) {
            // Clearing each flag after reporting it stops the same UI event from being reported
            // again on a later successful call.
            if (SalesIQCache.instance.isOutgoingCallUIShown) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUIShown)
                SalesIQCache.instance.isOutgoingCallUIShown = false
            }
            if (SalesIQCache.instance.isOutgoingCallUICleared) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUICleared)
                SalesIQCache.instance.isOutgoingCallUICleared = false
            }
        }
        // waitingForOutgoingCallUI is reset only here, never on success.
        if (!result.isSuccess) {
            SalesIQCache.instance.apply {
                waitingForOutgoingCallUI = false
                isOutgoingCallUIShown = false
                isOutgoingCallUICleared = false
            }
        }
        return result
    }
}
