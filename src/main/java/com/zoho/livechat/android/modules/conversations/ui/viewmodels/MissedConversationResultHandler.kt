/*
 * Handles a missed-conversation result by always forwarding the chat to onComplete, then asking
 * the view model for a refresh broadcast when a chat exists.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

class MissedConversationResultHandler(
    private val onComplete :(SalesIQChat?) -> Unit,
    private val viewModel: PreChatFormViewModel
) : (Boolean,SalesIQChat?) -> Unit {

    override fun invoke(isSuccess: Boolean, chat: SalesIQChat?) {
        onComplete.invoke(chat)
        chat?.let {
            viewModel.sendRefreshBroadCast(it.chid,it.convID,true)
        }

    }
}
