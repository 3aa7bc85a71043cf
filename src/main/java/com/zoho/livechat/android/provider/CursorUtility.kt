package com.zoho.livechat.android.provider

import android.content.ContentResolver
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

/**
 * Writes conversations to the library's store.
 */
object CursorUtility {

    @JvmStatic
    fun syncConversation(salesIQChat: SalesIQChat) {
        ConversationsLocalDataSource.getInstance().syncConversation(salesIQChat)
    }

    /**
     * Deletes the conversation with chatId; with deleteMessages its messages go too.
     */
    @JvmStatic
    fun deleteConversation(
        contentResolver: ContentResolver?,
        conversationId: String?,
        chatId: String?,
        deleteMessages: Boolean,
        notifyChange: Boolean
    ) {
        val chat = ConversationsLocalDataSource.getInstance().getChat(chatId)
            ?: ConversationsLocalDataSource.getInstance().getChatFromConversationId(conversationId)
        ConversationsLocalDataSource.getInstance().deleteConversation(chat?.chid ?: chatId)
        if (deleteMessages) {
            MessagesLocalDataSource.getInstance().deleteMessages(chat?.chid ?: chatId)
        }
    }
}
