/*
 * Turns a message from the list's item touch helper into a reply. It stores the message's uniqueID
 * in the view model's replyMessageUId, then opens the edit/reply layout with the reply template
 * carrying that message. A null message is ignored.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

class MessageItemTouchHelperHandler(private val fragment: ChatFragment) :
    (Message?) -> Unit {
    override fun invoke(message: Message?) {
        message?.let {
            fragment.chatViewModel.replyMessageUId.value = message.uniqueID
            fragment.showEditReplyLayout(
                MessageActionsBottomSheet.MessageOperationData.reply.copy(
                    message = message,
                ),
            )
        }
    }
}
