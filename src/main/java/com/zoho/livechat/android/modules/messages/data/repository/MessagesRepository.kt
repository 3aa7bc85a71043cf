/*
 * Keeps messages in local storage and exchanges them with the server through
 * MessagesRemoteDataSource. Sending writes the message locally first as Sending, or as Uploading
 * for a file, then calls the server and stores it as Sent with the server's id and time, or as
 * Failure. Syncing reads a page of the transcript, turns each MessageResponse into a Message
 * merged with what the device already holds, and upserts it. It also records per-chat top and
 * bottom completion flags in syncData, which getTopAndBottomSyncCompletionData reads back. Every
 * server call needs a screen name from preferences and fails as not initialised without one.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.messages.data.remote.entities.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Messages of the visitor's conversations: sent to and read from the chat server, kept on the
 * device for the screens.
 */
internal class MessagesRepository private constructor(private val application: Application) : BaseMessagesRepository {

    /**
     * Each data source is looked up from its singleton on every access rather than held in a
     * field.
     */
    private val localDataSource: MessagesLocalDataSource
        get() = MessagesLocalDataSource.getInstance()

    private val remoteDataSource: MessagesRemoteDataSource
        get() = MessagesRemoteDataSource.getInstance()

    private val preferences: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(application)

    /**
     * Completion flags keyed by chat id, held only in memory by this instance; ConcurrentHashMap
     * allows syncs on different threads to read and write it.
     */
    private val syncData = ConcurrentHashMap<String, MessageSyncData>()

    private fun <T> notInitialised(): SalesIQResult<T> =
        SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))

    /**
     * The server's type becomes a Message.Type. For "file", the attachment's content type picks
     * the kind: "image/png" gives Image, and no attachment gives File. An unknown or null type
     * gives Text. A visitor sender is stored as "visitor"; any other sender is stored by its id. A
     * missing time is replaced by the current server time.
     */
    private fun MessageResponse.toMessage(acknowledgementKey: String?, conversationId: String?, chatId: String): Message {
        val fromVisitor = sender?.type == "visitor"
        val contentType = attachment?.contentType.orEmpty()
        val type = when (type) {
            "question" -> Message.Type.Question
            "file" -> when {
                contentType.startsWith("image") -> Message.Type.Image
                contentType.startsWith("video") -> Message.Type.Video
                contentType.startsWith("audio") -> Message.Type.Audio
                else -> Message.Type.File
            }
            "info" -> Message.Type.Info
            "feedback" -> Message.Type.Feedback
            else -> Message.Type.Text
        }
        // Looked up with the same key used below as uniqueID, so extras and the replied-to message
        // kept on the device survive, since the server reply does not carry them.
        val local = localDataSource.getMessage(chatId, clientMessageId ?: id)
        return Message(
            acknowledgementKey, conversationId, chatId, type, Message.Status.Sent,
            id, clientMessageId ?: id, text, if (fromVisitor) "visitor" else sender?.id, sender?.name,
            time ?: LDChatConfig.getServerTime(),
            attachment = attachment?.let { Message.Attachment(fileName = it.fileName, size = it.size, contentType = it.contentType, mimeType = it.contentType) },
            extras = local?.extras, respondedMessage = local?.respondedMessage
        )
    }

    override suspend fun addMessage(chat: SalesIQChat, formMessage: Form.Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit> {
        val last = localDataSource.getMessages(chat.chid).lastOrNull()
        // With addPreviousMessageTime and an existing last message, the form message is stamped
        // one past it, e.g. a last serverTime of 1000 gives 1001 and id "form_1001". Otherwise it
        // uses the form's own time, or the server time when that is null.
        val time = if (addPreviousMessageTime && last != null) last.serverTime + 1 else formMessage.messageTime ?: LDChatConfig.getServerTime()
        val id = "form_$time"
        localDataSource.upsert(
            Message(chat.convID, chat.visitorid, chat.chid, Message.Type.Text, Message.Status.Sent, id, id, formMessage.text, "bot", formMessage.displayName, time)
        )
        return SalesIQResult.success(Unit)
    }

    override suspend fun cancelMessagesTransfer(chatId: String, messageId: String): SalesIQResult<Unit> {
        // update reports whether a message matched; when none does, this returns a failure.
        val updated = localDataSource.update(chatId, messageId) { it.copy(status = Message.Status.Failure) }
        return if (updated) SalesIQResult.success(Unit) else SalesIQResult.failure(SalesIQResult.Error("No message $messageId"))
    }

    /**
     * Before any sync of this chat, this returns a default MessageSyncData.
     */
    override suspend fun getTopAndBottomSyncCompletionData(chatId: String): SalesIQResult<MessageSyncData> =
        SalesIQResult.success(syncData[chatId] ?: MessageSyncData())

    override fun isActionEnabled(messageAction: MessageAction): SalesIQResult<Boolean> = SalesIQResult.success(
        when (messageAction) {
            MessageAction.Edit -> preferences.isMessageActionEditEnabled()
            MessageAction.Delete -> preferences.isMessageActionDeleteEnabled()
            // Reply, Copy and Retry are always allowed; Edit and Delete follow the stored
            // preferences.
            MessageAction.Reply, MessageAction.Copy, MessageAction.Retry -> true
        }
    )

    /**
     * Reads the conversation's transcript from the server again.
     */
    override suspend fun refreshDateDifferenceContents(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit> {
        // An unknown chat is treated as nothing to refresh. Otherwise a full, unbounded bottom
        // sync is run as a reconnection.
        val chat = ConversationsLocalDataSource.getInstance().getChat(chatId) ?: return SalesIQResult.success(Unit)
        val result = syncMessages(acknowledgementKey, chat.visitorid, chatId, chat.wmsChatId, null, null, null, false,
            SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection, true)
        return if (result.isSuccess) SalesIQResult.success(Unit) else SalesIQResult.failure(result.error!!)
    }

    override suspend fun resendContextMessage(chatId: String, clientMessageId: String): SalesIQResult<Unit> {
        val message = localDataSource.getMessage(chatId, clientMessageId)
            ?: return SalesIQResult.failure(SalesIQResult.Error("No message $clientMessageId"))
        val chat = ConversationsLocalDataSource.getInstance().getChat(chatId)
        // The stored uniqueID, content and type are sent again. If the chat is not found, the
        // conversation id is null, so the message is only marked Sending locally.
        return sendMessage(message.acknowledgementKey, chatId, chat?.visitorid, message.uniqueID, message.content, message.messageType, null, null, null, null)
    }

    /**
     * Sends the texts of messages, in order, as one message.
     */
    override suspend fun sendAsSingleMessage(acknowledgementKey: String?, chatId: String, encryptedConversationId: String, messages: List<Message>): SalesIQResult<Unit> {
        if (messages.isEmpty()) return SalesIQResult.success(Unit)
        // Null contents are skipped, e.g. "Hi", null, "there" becomes "Hi\nthere".
        val text = messages.mapNotNull { it.content }.joinToString("\n")
        // The originals are removed first, so sendMessage finds no stored copy under the first
        // uniqueID and creates a fresh Text message under that id.
        messages.forEach { localDataSource.deleteMessage(chatId, it.uniqueID) }
        return sendMessage(acknowledgementKey, chatId, encryptedConversationId, messages.first().uniqueID, text, Message.Type.Text, null, null, null, null)
    }

    override suspend fun sendContextMessage(
        acknowledgementKey: String?,
        chatId: String,
        message: String?,
        clientMessageId: String,
        messageType: Message.Type?,
        autoReplyWithExistingData: Boolean,
        isAutoReplyMessage: Boolean,
        ignoreAddingMessage: Boolean
    ): SalesIQResult<Unit> {
        val chat = ConversationsLocalDataSource.getInstance().getChat(chatId)
        // With ignoreAddingMessage and no conversation id, nothing is stored or sent. Without
        // ignoreAddingMessage, a missing conversation id still stores the message as Sending.
        if (ignoreAddingMessage && chat?.visitorid == null) return SalesIQResult.success(Unit)
        return sendMessage(acknowledgementKey, chatId, chat?.visitorid, clientMessageId, message, messageType ?: Message.Type.Text, null, null, null, null)
    }

    override suspend fun updateMessageType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit> {
        val updated = localDataSource.update(chatId, messageId) { it.copy(messageType = type) }
        return if (updated) SalesIQResult.success(Unit) else SalesIQResult.failure(SalesIQResult.Error("No message $messageId"))
    }

    /**
     * Shows the message at once as Sending; once the conversation exists on the server it is sent
     * and becomes Sent with the server's id, or Failure. Before that it waits as Sending and goes
     * with the conversation.
     */
    override suspend fun sendMessage(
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
    ): SalesIQResult<Unit> {
        // A stored copy is reused with its status reset to Sending, which keeps its attachment,
        // extras and reply and lets a Failure be retried. Only a message not yet stored is built
        // from the arguments.
        val local = localDataSource.getMessage(chatId, messageId)?.copy(status = Message.Status.Sending)
            ?: Message(
                acknowledgementKey, encryptedConversationId, chatId, messageType, Message.Status.Sending, messageId, messageId,
                message, "visitor", preferences.visitorName, LDChatConfig.getServerTime(), attachment, extras,
                respondedMessage = respondedMessage
            )
        localDataSource.upsert(local)
        // With no conversation on the server yet, the message stays Sending locally and no request
        // is made.
        if (encryptedConversationId == null) return SalesIQResult.success(Unit)
        val screenName = preferences.screenName ?: return notInitialised()
        // The elvis binds before takeIf, so a passed file is always used. A path from extras is
        // used only for file, image, audio or video messages; a Text message whose extras hold a
        // path is sent as text.
        val file = files?.firstOrNull() ?: local.extras?.filePath?.let { File(it) }?.takeIf { messageType in fileTypes }
        if (file != null) localDataSource.upsert(local.copy(status = Message.Status.Uploading))
        val response = try {
            if (file != null) {
                // The type part is always "file". The name comes from the attachment, else the
                // file itself. The MIME type comes from the attachment's mimeType, then its
                // contentType; null leads to octet-stream in the data source.
                remoteDataSource.uploadFile(
                    screenName, encryptedConversationId, messageId, "file", file, local.attachment?.fileName ?: file.name, local.attachment?.mimeType ?: local.attachment?.contentType
                )
            } else remoteDataSource.sendMessage(
                screenName, encryptedConversationId, messageId, message, messageType.name.lowercase(), (respondedMessage ?: local.respondedMessage)?.id
            )
        } catch (exception: CancellationException) {
            // A send cancelled with its screen ends Failure, so it can be sent again.
            localDataSource.upsert(local.copy(status = Message.Status.Failure))
            // Rethrown after the Failure is stored, so the caller's coroutine still ends
            // cancelled.
            throw exception
        }
        val sent = response.data
        // A reply without a message counts as a failure, just like an error response.
        if (!response.isSuccess || sent == null) {
            localDataSource.upsert(local.copy(status = Message.Status.Failure))
            return SalesIQResult.failure(response.error ?: SalesIQResult.Error("No message in the reply"))
        }
        // id takes the server's id while uniqueID stays as it was; serverTime keeps the local
        // value when the reply has no time.
        localDataSource.upsert(local.copy(id = sent.id, status = Message.Status.Sent, serverTime = sent.time ?: local.serverTime))
        return SalesIQResult.success(Unit)
    }

    /**
     * Property initialisers run at construction, so this set is ready before any sendMessage call
     * even though it is declared after it.
     */
    private val fileTypes = setOf(Message.Type.File, Message.Type.Image, Message.Type.Audio, Message.Type.Video)

    /**
     * Deletes the visitor's message (by its id on the device) from conversationId on the server,
     * then here.
     */
    suspend fun deleteMessage(conversationId: String, messageUniqueId: String): SalesIQResult<Unit> {
        // The chat is found by any of its ids; when it is not found, a null chat id goes to the
        // local lookup.
        val chat = ConversationsLocalDataSource.getInstance().getChatWithAnyId(conversationId)
        val message = localDataSource.getMessage(chat?.chid, messageUniqueId)
            ?: return SalesIQResult.failure(SalesIQResult.Error("No message $messageUniqueId"))
        val screenName = preferences.screenName ?: return notInitialised()
        // The server is asked to delete by the message's server id. The local copy is removed only
        // after success, so a failed delete leaves it in place.
        val response = remoteDataSource.deleteMessage(screenName, conversationId, message.id)
        if (!response.isSuccess) return SalesIQResult.failure(response.error ?: SalesIQResult.Error("Not deleted"))
        localDataSource.deleteMessage(message.chatId, message.uniqueID)
        return SalesIQResult.success(Unit)
    }


    /**
     * Reads the transcript from the server and keeps each message; messages waiting to be sent
     * stay as they are.
     */
    override suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        wmsChatId: String?,
        fromTime: Long?,
        toTime: Long?,
        limit: Int?,
        isTopSync: Boolean,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        shouldSyncWithoutDelay: Boolean
    ): SalesIQResult<MessageSyncData> {
        // Without a conversation id there is nothing to fetch, so the last recorded flags, or the
        // defaults, are returned.
        conversationId ?: return SalesIQResult.success(syncData[chatId] ?: MessageSyncData())
        val screenName = preferences.screenName ?: return notInitialised()
        val response = remoteDataSource.getMessages(screenName, conversationId, fromTime, toTime, limit)
        if (!response.isSuccess) return SalesIQResult.failure(response.error!!)
        // Each received message is upserted one by one; the screens read messages from local
        // storage, not from this result.
        response.data.orEmpty().forEach { localDataSource.upsert(it.toMessage(acknowledgementKey, conversationId, chatId)) }
        // A top sync keeps the previous bottom flag and marks the top complete when the server
        // reports no more data. A bottom sync sets the bottom flag from moreDataAvailable and
        // keeps the previous top flag. For a chat with no prior sync, the top flag is true when
        // fromTime is null. E.g. a first bottom sync with no fromTime and more data available
        // gives hasMoreDataAvailableAtBottom true and isAllMessagesReceivedFromTop true.
        val data = MessageSyncData(
            hasMoreDataAvailableAtBottom = if (isTopSync) syncData[chatId]?.hasMoreDataAvailableAtBottom ?: false else response.moreDataAvailable == true,
            isAllMessagesReceivedFromTop = if (isTopSync) response.moreDataAvailable != true else syncData[chatId]?.isAllMessagesReceivedFromTop ?: (fromTime == null)
        )
        // Stored so that getTopAndBottomSyncCompletionData and later syncs of this chat see these
        // flags.
        syncData[chatId] = data
        return SalesIQResult.success(data)
    }

    /**
     * Returns a flow over local storage, filtered by type when one is given.
     */
    override fun getMessages(conversationId: String?, chatId: String, type: Message.Type?): SalesIQResult<Flow<List<Message>>> =
        SalesIQResult.success(localDataSource.getMessagesFlow(chatId, type))

    /**
     * With no stored messages, this is a success holding null.
     */
    override fun getLastMessage(chatId: String): SalesIQResult<Message> =
        SalesIQResult.success(localDataSource.getMessages(chatId).lastOrNull())

    /**
     * Stores the given message as it is, with no server call.
     */
    override suspend fun syncMessage(message: Message): SalesIQResult<Unit> {
        localDataSource.upsert(message)
        return SalesIQResult.success(Unit)
    }

    override suspend fun deleteMessages(chatId: String, type: Message.Type?): SalesIQResult<Unit> {
        localDataSource.deleteMessages(chatId, type)
        return SalesIQResult.success(Unit)
    }

    companion object {
        /**
         * Double-checked locking: Volatile makes the written instance visible to other threads.
         * Only the first caller's Application is kept, and later arguments are ignored.
         */
        @Volatile
        private var instance: MessagesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): MessagesRepository =
            instance ?: synchronized(this) { instance ?: MessagesRepository(application).also { instance = it } }
    }
}
