package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.api.PredictMessageStatus
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero

/**
 * Ends the existing end-chat countdown timer and restarts it with fresh data.
 *
 * Calls endChatTimer on the chat view model, reloads [ChatFragment.salesIQChat]
 * via [loadChatOnIo], then calls [ChatFragment.handleEndChatStartTimer].
 */
internal suspend fun ChatFragment.restartEndChatTimer(chat: SalesIQChat) {
    // This check and the status request read salesIQChat before it is reloaded. The request is
    // sent only while an end time is set.
    if (salesIQChat?.timerEndTime.toIntOrZero() > 0) {
        PredictMessageStatus(
            salesIQChat?.visitorid,
            chatViewHolder?.msgEditText?.text?.toString(),
            LiveChatUtil.getSID(),
            salesIQChat?.chid
        ).request()
    }
    chatViewModel.endChatTimer(chat.chid)
    // The chat is reloaded after endChatTimer so the restart uses the new times. A null chat
    // restarts with 0 and 0.
    salesIQChat = loadChatOnIo(chat)
    handleEndChatStartTimer(salesIQChat?.timerStartTime.toLongOrZero(), salesIQChat?.timerEndTime.toIntOrZero())
}
