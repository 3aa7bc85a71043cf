/*
 * Starts an audio/video call only for a chat that has a visitor id, handing the helper's start
 * listener to the call use case. A no-internet failure shows an info message instead.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal suspend fun ChatViewModel.startCallFlow(chat: SalesIQChat, context: Context) {
    if (chat.visitorid == null) {
        return
    }
    val result = ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(context, chat, false)

    if (result.isSuccess) {
        // On success the result data is cast to the start listener, so data of any other type
        // would throw here.
        val zsiqAVStartCallListener = result.data as ZSIQAVStartCallListener
        initiateCallUseCase(chat.visitorid ?: return, chat.attenderName, zsiqAVStartCallListener)
    }

    if (!result.isSuccess && result.error == SalesIQError.NoInternet) {
        val infoMessage = application.getString(R.string.livechat_common_nointernet)
        ZSIQAVCallHelper.updateInfoMessage(infoMessage)
    }
}
