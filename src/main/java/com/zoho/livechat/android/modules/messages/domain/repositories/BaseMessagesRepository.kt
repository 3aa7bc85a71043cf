/*
 * Declares the message operations that the use cases and the chat view model call: storing,
 * sending, syncing, reading and deleting a chat's messages. Every member returns a SalesIQResult,
 * so callers check isSuccess or read data instead of getting a bare value. The suspend members
 * must run inside a coroutine, while isActionEnabled, getMessages and getLastMessage can be called
 * from plain UI code. getMessages hands back a Flow inside the result, and the caller collects it
 * to follow the stored list.
 */
package com.zoho.livechat.android.modules.messages.domain.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlinx.coroutines.flow.Flow
import java.io.File

interface BaseMessagesRepository {
    suspend fun addMessage(chat: SalesIQChat, formMessage: Form.Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit>
    suspend fun cancelMessagesTransfer(chatId: String, messageId: String): SalesIQResult<Unit>
    suspend fun getTopAndBottomSyncCompletionData(chatId: String): SalesIQResult<MessageSyncData>
    /**
     * Not suspending, so it can be asked from UI code outside a coroutine.
     */
    fun isActionEnabled(messageAction: MessageAction): SalesIQResult<Boolean>
    suspend fun refreshDateDifferenceContents(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit>
    suspend fun resendContextMessage(chatId: String, clientMessageId: String): SalesIQResult<Unit>
    suspend fun sendAsSingleMessage(acknowledgementKey: String?, chatId: String, encryptedConversationId: String, messages: List<Message>): SalesIQResult<Unit>
    /**
     * ChatViewModel passes the current server time, as text, for clientMessageId and false for all
     * three flags.
     */
    suspend fun sendContextMessage(
        acknowledgementKey: String?,
        chatId: String,
        message: String?,
        clientMessageId: String,
        messageType: Message.Type?,
        autoReplyWithExistingData: Boolean,
        isAutoReplyMessage: Boolean,
        ignoreAddingMessage: Boolean
    ): SalesIQResult<Unit>
    suspend fun updateMessageType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit>
    suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String?,
        messageId: String,
        message: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        files: List<File>?,
        respondedMessage: Message.RespondedMessage?
    ): SalesIQResult<Unit>
    /**
     * SyncMessagesTranscriptUseCase always passes null toTime and limit and true for
     * shouldSyncWithoutDelay. The returned MessageSyncData says how far each end is known to
     * match.
     */
    suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        wmsChatId: String?,
        fromTime: Long?,
        toTime: Long?,
        limit: Int?,
        isTopSync: Boolean,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        shouldSyncWithoutDelay: Boolean = false
    ): SalesIQResult<MessageSyncData>
    /**
     * type null is GetMessagesUseCase's default; conversationId may be null too.
     */
    fun getMessages(conversationId: String?, chatId: String, type: Message.Type?): SalesIQResult<Flow<List<Message>>>
    fun getLastMessage(chatId: String): SalesIQResult<Message>
    suspend fun syncMessage(message: Message): SalesIQResult<Unit>
    /**
     * DeleteMessagesUseCase passes a null type by default; ChatViewModel passes
     * Message.Type.Feedback to drop rating cards.
     */
    suspend fun deleteMessages(chatId: String, type: Message.Type?): SalesIQResult<Unit>
}
