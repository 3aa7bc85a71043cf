/*
 * Keeps every chat's messages in one immutable map inside a MutableStateFlow. Each write replaces
 * the whole map, so collectors always get a complete snapshot. Writers are synchronized and
 * rebuild the touched chat's list, re-sorting it by server time and re-marking its last message.
 * Reads take the current value without locking. Instances come only from getInstance.
 */
package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The messages on this device, per chat id, in time order; observers see every change.
 */
internal class MessagesLocalDataSource private constructor() {

    /**
     * Maps each chat id to its messages; every writer builds new lists and never mutates a stored
     * one.
     */
    private val messages = MutableStateFlow<Map<String, List<Message>>>(emptyMap())

    fun getMessages(chatId: String?): List<Message> = chatId?.let { messages.value[it] }.orEmpty()

    /**
     * Emits on every map change, even when this chat's filtered list stays the same. A null type
     * keeps every message.
     */
    fun getMessagesFlow(chatId: String, type: Message.Type?): Flow<List<Message>> =
        messages.map { all -> all[chatId].orEmpty().filter { type == null || it.messageType == type } }

    fun getMessage(chatId: String?, id: String): Message? =
        getMessages(chatId).firstOrNull { it.id == id || it.uniqueID == id }

    /**
     * Adds the message, or replaces the one with the same uniqueID or id.
     */
    @Synchronized
    fun upsert(message: Message) {
        val current = messages.value
        val list = current[message.chatId].orEmpty()
        // A stored message that matches on either uniqueID or id is replaced in its slot; with no
        // match, the message is appended.
        val index = list.indexOfFirst { it.uniqueID == message.uniqueID || it.id == message.id }
        val updated = if (index >= 0) list.toMutableList().also { it[index] = message } else list + message
        // Sorting after the change keeps time order even when an updated message has a new
        // serverTime. The sort is stable, so messages with equal times keep their insertion order,
        // and markLast flags only the final one.
        messages.value = current + (message.chatId to updated.sortedBy { it.serverTime }.markLast())
    }

    /**
     * Returns false and writes nothing when no message in the chat matches id. The monitor is
     * reentrant, so the nested upsert does not block.
     */
    @Synchronized
    fun update(chatId: String?, id: String, transform: (Message) -> Message): Boolean {
        val message = getMessage(chatId, id) ?: return false
        upsert(transform(message))
        return true
    }

    @Synchronized
    fun moveMessages(fromChatId: String?, toChatId: String) {
        // A null source, or a move from a chat to itself, does nothing.
        if (fromChatId == null || fromChatId == toChatId) return
        val moved = getMessages(fromChatId).map { it.copy(chatId = toChatId) }
        if (moved.isEmpty()) return
        val current = messages.value - fromChatId
        // When both chats hold a message with the same uniqueID, the copy already in the target
        // wins, because distinctBy keeps the first.
        messages.value = current + (toChatId to (current[toChatId].orEmpty() + moved).distinctBy { it.uniqueID }.sortedBy { it.serverTime }.markLast())
    }

    @Synchronized
    fun deleteMessages(chatId: String?, type: Message.Type? = null) {
        chatId ?: return
        val current = messages.value
        val remaining = current[chatId].orEmpty().filterNot { type == null || it.messageType == type }
        // With no type, the chat's entry is removed entirely. With a type, only that kind is
        // removed; for example, deleting Question leaves the other messages, with the last one
        // re-marked.
        messages.value = if (type == null) current - chatId else current + (chatId to remaining.markLast())
    }

    @Synchronized
    fun deleteMessage(chatId: String?, id: String) {
        chatId ?: return
        val current = messages.value
        // For a chat that is not stored, this adds an empty list under its id.
        messages.value = current + (chatId to current[chatId].orEmpty().filterNot { it.uniqueID == id || it.id == id }.markLast())
    }

    fun getTypingMessagesCount(acknowledgementKey: String?, chatId: String?): SalesIQResult<Int> =
        SalesIQResult.success(getMessages(chatId).count { it.isTyping })

    @Synchronized
    fun clear() {
        messages.value = emptyMap()
    }

    /**
     * Copies every message so that only the final one has isLastMessage set; an empty list stays
     * empty.
     */
    private fun List<Message>.markLast(): List<Message> =
        mapIndexed { index, message -> message.copy(isLastMessage = index == lastIndex) }

    companion object {
        /**
         * Created on the first getInstance call, and the private constructor keeps it to this
         * single instance.
         */
        private val lazyInstance by lazy { MessagesLocalDataSource() }

        @JvmStatic
        fun getInstance(): MessagesLocalDataSource = lazyInstance
    }
}
