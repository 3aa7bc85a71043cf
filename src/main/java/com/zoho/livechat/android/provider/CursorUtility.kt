package com.zoho.livechat.android.provider

import android.content.ContentResolver
import android.net.Uri
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource

/**
 * Writes conversations to the library's store.
 */
object CursorUtility {

    @JvmStatic
    fun syncConversation(salesIQChat: SalesIQChat?) {
        salesIQChat ?: return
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

    /**
     * Deletes the rows of table uri that match where ("CHATID=?" with the chat id); no where
     * deletes all of them. Conversations go with their messages; push notifications are not kept
     * on the device, so there is nothing of theirs to delete.
     */
    @JvmStatic
    fun delete(contentResolver: ContentResolver?, uri: Uri, where: String?, whereArgs: Array<String?>?): Int {
        if (uri != ZohoLDContract.ChatConversation.contenturi) return 0
        val conversations = ConversationsLocalDataSource.getInstance()
        val chatIds = if (where == null) conversations.getAllChats().map { it.chid } else listOfNotNull(whereArgs?.firstOrNull())
        chatIds.forEach { chatId ->
            conversations.deleteConversation(chatId)
            MessagesLocalDataSource.getInstance().deleteMessages(chatId)
        }
        return chatIds.size
    }
}
