package com.zoho.livechat.android.modules.conversations.data.local

import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * The conversations on this device, by chat id, for the life of the process.
 */
internal class ConversationsLocalDataSource private constructor() {

    private val chats = ConcurrentHashMap<String, SalesIQChat>()

    private val chatsMutableStateFlow = MutableStateFlow<List<SalesIQChat>>(emptyList())

    val chatsStateFlow: StateFlow<List<SalesIQChat>>
        get() = chatsMutableStateFlow

    fun getChat(chatId: String?): SalesIQChat? = chatId?.let { chats[it] }

    /**
     * The chat whose conversation id is conversationId: its acknowledgement key until the server
     * has given it one, the server's id (visitorid) after that.
     */
    fun getChatFromConversationId(conversationId: String?): SalesIQChat? =
        conversationId?.let { id -> chats.values.firstOrNull { it.convID == id } ?: chats.values.firstOrNull { it.visitorid == id } }

    /**
     * Looks the id up as a chat id, then as a conversation id, then as a visitor id.
     */
    fun getChatWithAnyId(id: String?): SalesIQChat? =
        id?.let { getChat(it) ?: getChatFromConversationId(it) ?: chats.values.firstOrNull { chat -> chat.visitorid == it } }

    fun getAllOpenChatIds(type: SalesIQChat.Type?): List<String> =
        chats.values.filter { it.isOpen && (type == null || it.type == type) }.sortedByDescending { it.time }.map { it.chid }

    fun getAllChats(): List<SalesIQChat> = chats.values.sortedByDescending { it.time }

    /**
     * Stores the chat under its chat id; a chat whose id changed (a temporary id replaced by the
     * server's) is stored once, under the new id.
     */
    fun syncConversation(chat: SalesIQChat) {
        chats.entries.removeIf { it.key != chat.chid && it.value === chat }
        chats[chat.chid] = chat
        publish()
    }

    fun deleteConversation(chatId: String?): Boolean {
        val removed = chatId?.let { chats.remove(it) } != null
        if (removed) publish()
        return removed
    }

    fun clear() {
        chats.clear()
        publish()
    }

    @Synchronized
    private fun publish() {
        chatsMutableStateFlow.value = getAllChats()
    }

    companion object {
        private val lazyInstance by lazy { ConversationsLocalDataSource() }

        @JvmStatic
        fun getInstance(): ConversationsLocalDataSource = lazyInstance
    }
}
