package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RefreshMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * State of the chat window: the messages of the current conversation, and the actions on it
 * (start it, send, sync).
 */
internal class ChatViewModel(application: Application) : AndroidViewModel(application) {

    internal val application: Application
        get() = getApplication()

    private val messagesRepository by lazy { MessagesRepositoryProvider() }
    private val conversationsRepository by lazy { conversationsRepositoryProvider() }
    private val triggersRepository by lazy { TriggersRepository.getInstance(application) }

    internal val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    internal val refreshMessages by lazy { RefreshMessagesUseCase(messagesRepository) }
    private val getMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val syncMessageUseCase by lazy { SyncMessageUseCase(messagesRepository) }
    private val syncMessagesTranscriptUseCase by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val startNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }

    internal val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messagesStateFlow: StateFlow<List<Message>>
        get() = messagesMutableStateFlow

    internal val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<MessageProgress>>(emptyList())
    internal val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData())

    internal val _uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val uiEvents: SharedFlow<UiEvent>
        get() = _uiEvents

    private val replyMessageUIdMutableStateFlow = MutableStateFlow<String?>(null)
    val replyMessageUId: StateFlow<String?>
        get() = replyMessageUIdMutableStateFlow

    private val currentEditMessageMutableStateFlow = MutableStateFlow<Message?>(null)
    val currentEditMessage: StateFlow<Message?>
        get() = currentEditMessageMutableStateFlow

    @Volatile
    private var acknowledgementKey: String? = null

    @Volatile
    private var initialTranscriptCallCompleted = false

    @Volatile
    private var messagesReceivedAfterFirstApi = false

    private var messagesJob: Job? = null

    sealed class UiEvent {
        class PreChatFormQuestionComplete(val isSuccess: Boolean) : UiEvent()
        object CreatingConversation : UiEvent()
    }

    fun resetMessageActionState() {
        replyMessageUIdMutableStateFlow.value = null
        currentEditMessageMutableStateFlow.value = null
    }

    fun isInitialTranscriptCallCompleted(): Boolean = initialTranscriptCallCompleted

    fun isMessagesReceivedAfterFirstApi(): Boolean = messagesReceivedAfterFirstApi

    fun setMessagesReceivedAfterFirstApi(value: Boolean) {
        messagesReceivedAfterFirstApi = value
    }

    fun setAcknowledgementKey(key: String?) {
        acknowledgementKey = key
    }

    /**
     * Shows the messages of chatId from now on, and reads its transcript from the server.
     */
    fun setAndRefreshCurrentConversationData(conversationId: String?, chatId: String) {
        acknowledgementKey = conversationId
        messagesJob?.cancel()
        messagesJob = viewModelScope.launch {
            getMessagesUseCase(conversationId, chatId).data?.collect(MessagesCollector<Unit>(this, this@ChatViewModel))
        }
        viewModelScope.launch {
            val chat = LiveChatUtil.getChat(chatId) ?: LiveChatUtil.getChatWithAnyId(conversationId)
            if (chat?.visitorid != null) {
                val result = syncMessagesTranscriptUseCase(conversationId, chat.visitorid, chat.chid, chat.wmsChatId)
                result.data?.let { messagesSyncDataMutableStateFlow.value = it }
            }
            initialTranscriptCallCompleted = true
        }
    }

    /**
     * Starts the conversation of the chat acknowledgementKey stands for, with its question, and
     * follows it under the chat id the server gives.
     */
    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String?,
        status: Int,
        attenderEmail: String?,
        attenderId: String?,
        isBotAttender: Boolean
    ): Job = viewModelScope.launch {
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val result = startNewConversationUseCase(
            acknowledgementKey,
            chat?.question,
            departmentId.orEmpty(),
            ConversationType.Chat,
            status == SalesIQChat.STATUS_TRIGGERED,
            isBotAttender,
            attenderEmail,
            attenderId,
            DeviceConfig.getCurrentAppPageTitle(),
            onCreatingConversation = { onCreatingConversation() }
        )
        val started = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        if (result.isSuccess && started != null) {
            setAndRefreshCurrentConversationData(acknowledgementKey, started.chid)
            invokeStartChatCallback(acknowledgementKey)
        } else {
            invokeStartChatCallbackFailure(acknowledgementKey, result.error)
        }
    }

    fun sendMessage(
        conversationId: String?,
        chatId: String,
        visitorId: String?,
        content: String?,
        messageType: Message.Type,
        messageId: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?
    ): Job = viewModelScope.launch {
        sendMessage.invoke(conversationId, chatId, visitorId, messageId, content, messageType, attachment, extras, null, respondedMessage)
    }

    suspend fun syncMessage(message: Message) {
        syncMessageUseCase(message)
    }

    suspend fun addMessages(messages: List<Message>, isTyping: Boolean) {
        messages.forEach { syncMessageUseCase(it.copy(isTyping = isTyping)) }
    }

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, isTyping: Boolean = false) {
        messagesStateFlow.value.firstOrNull { it.chatId == chatId && it.id == messageId }?.let {
            syncMessageUseCase(it.copy(isTyping = isTyping))
        }
    }

    /**
     * Starts the bot botId for this visitor; the chat it opens is kept under acknowledgementKey.
     * The result carries the new chat id.
     */
    suspend fun initiateVTSTrigger(
        botId: String,
        acknowledgementKey: String?,
        hasCustomChatId: Boolean,
        validateDepartment: Boolean
    ): SalesIQResult<String> {
        val bot = CommonUtil.channel?.bots?.firstOrNull { it.id == botId }
        val result = triggersRepository.initiateTrigger(botId, bot?.type ?: "widget_interaction", bot?.name)
        val response = result.data
        if (!result.isSuccess || response == null) return SalesIQResult.failure(result.error ?: SalesIQResult.Error("No trigger in the reply"))
        val key = acknowledgementKey ?: response.chatId
        val chat = LiveChatUtil.getChatWithAnyId(key)
            ?: SalesIQChat(key, response.chatId, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_TRIGGERED, SalesIQChat.Type.Chat)
        chat.chid = response.chatId
        chat.visitorid = response.conversationId
        chat.deptid = response.departmentId ?: chat.deptid
        chat.isTriggeredChat = true
        chat.isBotAttender = true
        chat.status = SalesIQChat.STATUS_TRIGGERED
        CursorUtility.syncConversation(chat)
        this.acknowledgementKey = key
        return SalesIQResult.success(response.chatId)
    }

    suspend fun invokeStartChatCallback(acknowledgementKey: String?) {
        acknowledgementKey ?: return
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            if (chat != null) com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(chat)
            else com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(SalesIQError.ConversationNotAvailable)
        )
    }

    suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error?) {
        acknowledgementKey ?: return
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                SalesIQError.DynamicError(error?.code ?: SalesIQError.UnknownError.code, error?.message ?: SalesIQError.UnknownError.message)
            )
        )
    }

    /**
     * Writes text to fileName in the app's cache, for sending as a file; null if it could not be
     * written.
     */
    fun writeStringToFile(text: CharSequence, fileName: String): File? = runCatching {
        File(application.cacheDir, "Mobilisten").apply { mkdirs() }.resolve(fileName).apply { writeText(text.toString()) }
    }.onFailure { LiveChatUtil.log(it) }.getOrNull()
}
