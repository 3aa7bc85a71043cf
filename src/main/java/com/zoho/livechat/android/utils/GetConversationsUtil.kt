package com.zoho.livechat.android.utils

import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking

/**
 * A task that reads the visitor's conversation (the one set with setConversationId) from the
 * server into the device's conversations, then tells onComplete whether that worked. avuid and
 * cvuid name the visitor the task runs for.
 */
class GetConversationsUtil(
    val avuid: String?,
    val cvuid: String?,
    private val onComplete: (Boolean) -> Unit
) : Runnable {

    @Volatile
    private var conversationId: String? = null

    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    override fun run() {
        val synced = runCatching { runBlocking { sync() } }.onFailure { LiveChatUtil.log(it) }.getOrDefault(false)
        onComplete(synced)
    }

    private suspend fun sync(): Boolean {
        val id = conversationId ?: return false
        // A conversation the device has not seen yet (a call an operator started) is kept under
        // its conversation id.
        val chat = LiveChatUtil.getChatWithAnyId(id)
            ?: SalesIQChat(id, id, id, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Call)
        return ConversationsRepository.getInstance(MobilistenInitProvider.application()).syncConversation(chat)?.isSuccess == true
    }
}
