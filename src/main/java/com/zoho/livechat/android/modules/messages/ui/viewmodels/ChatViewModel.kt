/*
 * Holds the chat window's state and runs its actions for one conversation at a time.
 * setAndRefreshCurrentConversationData picks the chat: it restarts collection of that chat's
 * stored messages and a server transcript sync. It also records the key that later calls such as
 * saveDraft and isFeedbackExpired use to find the chat. Most actions launch in viewModelScope,
 * return their Job, and go through the message use cases or the repositories, which are built
 * lazily on first use. Small edits such as status, extras and typing go straight to
 * MessagesLocalDataSource. Results reach the UI through state flows and the one-shot uiEvents
 * flow.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Activity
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
import com.zoho.livechat.android.modules.messages.domain.usecases.MessageActionUseCases
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.brand.ui.helpers.BrandHelper
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RefreshMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.modules.messages.ui.fragments.MessageServerTimeComparator
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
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
class ChatViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reads AndroidViewModel's application on each access, for module code that only holds this
     * view model.
     */
    internal val application: Application
        get() = getApplication()

    /**
     * Lazy, so nothing is built until the first message call; the use cases below share this one
     * instance.
     */
    private val messagesRepository by lazy { MessagesRepositoryProvider() }
    private val conversationsRepository by lazy { conversationsRepositoryProvider() }
    private val triggersRepository by lazy { TriggersRepository.getInstance(application) }

    /**
     * Shares its name with the sendMessage method; inside that method, sendMessage.invoke means
     * this use case.
     */
    internal val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    internal val refreshMessages by lazy { RefreshMessagesUseCase(messagesRepository) }
    private val getMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val syncMessageUseCase by lazy { SyncMessageUseCase(messagesRepository) }
    private val syncMessagesTranscriptUseCase by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val startNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }

    /**
     * Internal, so module code holding this view model can publish the list; the UI reads
     * messagesStateFlow.
     */
    internal val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messagesStateFlow: StateFlow<List<Message>>
        get() = messagesMutableStateFlow

    internal val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<MessageProgress>>(emptyList())
    /**
     * Starts with both ends false until a sync returns data.
     */
    internal val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData())

    /**
     * No replay and a buffer of 16. emit returns at once while the buffer has room, and an event
     * sent while nothing collects is lost.
     */
    internal val _uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 16)
    val uiEvents: SharedFlow<UiEvent>
        get() = _uiEvents

    private val replyMessageUIdMutableStateFlow = MutableStateFlow<String?>(null)
    /**
     * Exposes the mutable flow itself, so callers can set the reply target directly.
     */
    val replyMessageUId: MutableStateFlow<String?>
        get() = replyMessageUIdMutableStateFlow

    private val currentEditMessageMutableStateFlow = MutableStateFlow<Message?>(null)
    /**
     * Also writable by callers; resetMessageActionState clears it.
     */
    val currentEditMessage: MutableStateFlow<Message?>
        get() = currentEditMessageMutableStateFlow

    /** The input's text before an edit started, put back when the edit is dropped. */
    val originalMessageContent = MutableStateFlow<String?>(null)

    val messagesSyncDataStateFlow: StateFlow<MessageSyncData>
        get() = messagesSyncDataMutableStateFlow

    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>>
        get() = messageDataTransferProgressMutableStateFlow

    /** Set once a message update should also close the edit/reply bar. */
    var dismissEditReplyLayoutInNextUpdate: Boolean = false

    /** Null until the chat window asked the server to open a chat; then whether it still runs. */
    var isChatOpeningApiInProgress: Boolean? = null

    fun setChatOpeningApiInProgress(inProgress: Boolean) {
        isChatOpeningApiInProgress = inProgress
    }

    /** The pre-chat form message the visitor answers now, if any. */
    val currentFormMessage: Form.Message?
        get() = CommonUtil.currentFormMessage

    @Volatile
    private var acknowledgementKey: String? = null

    /**
     * False while a chat's first transcript sync runs. It is set to true when that sync ends, even
     * on failure or when the chat has no visitor id.
     */
    @Volatile
    private var initialTranscriptCallCompleted = false

    /**
     * Only set and read through its accessors; this class never changes it itself.
     */
    @Volatile
    private var messagesReceivedAfterFirstApi = false

    /**
     * Collects the current chat's stored messages. It is cancelled before a new chat is picked, so
     * only one chat feeds the list.
     */
    private var messagesJob: Job? = null

    /**
     * Cancelled and replaced the same way, so a sync for the previous chat stops at its next
     * suspension point.
     */
    private var transcriptSyncJob: Job? = null

    /**
     * One-shot messages to the chat window, sent through uiEvents.
     */
    sealed class UiEvent {
        class PreChatFormQuestionComplete(val isSuccess: Boolean) : UiEvent()
        object CreatingConversation : UiEvent()
        object DepartmentStatusTurnedOffline : UiEvent()
        object FormComplete : UiEvent()
        /**
         * Sent on every retry; exceeded tells whether the send was stopped.
         */
        class RetrySendingFileSizeLimitExceeded(val exceeded: Boolean) : UiEvent()
        /**
         * tag is either the caller's own or "scroll_to_bottom"; see addMessageAsync.
         */
        class AddMessageComplete(val tag: String?) : UiEvent()
        class MailTranscriptComplete(val isSuccess: Boolean, val error: SalesIQResult.Error?) : UiEvent()
        class LastOperatorMessageReceived(val message: Message?) : UiEvent()
        class MultipleChatRestricted(val isRestricted: Boolean) : UiEvent()
    }

    /**
     * FEEDBACK_VALIDITY is 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    companion object {
        /** How long a chat can be rated after its feedback card came: a day. */
        const val FEEDBACK_VALIDITY = 24 * 60 * 60 * 1000L
    }

    /**
     * Clears the reply and edit targets; originalMessageContent is left as it is.
     */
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
        // The conversation id becomes the key that other methods use to look the chat up.
        acknowledgementKey = conversationId
        // Cancelled before the relaunch, so the previous chat's flow stops feeding the list.
        messagesJob?.cancel()
        messagesJob = viewModelScope.launch {
            // A failed getMessages result has no data, so nothing is collected and the job just
            // ends.
            getMessagesUseCase(conversationId, chatId).data?.collect(MessagesCollector<Unit>(this, this@ChatViewModel))
        }
        // Reset before the sync job starts, so callers see the transcript as pending.
        initialTranscriptCallCompleted = false
        transcriptSyncJob?.cancel()
        transcriptSyncJob = viewModelScope.launch {
            // Looks the chat up by chat id first, then by the conversation id as any id.
            val chat = LiveChatUtil.getChat(chatId) ?: LiveChatUtil.getChatWithAnyId(conversationId)
            // No sync runs without a stored visitorid, but the flag below is still set.
            if (chat?.visitorid != null) {
                // Arguments are positional: conversationId goes in as the acknowledgement key and
                // visitorid as the conversation id. This matches initiateVTSTrigger, which stores
                // the server's conversation id in visitorid. The defaults make it an initial,
                // non-top sync with no start time.
                val result = syncMessagesTranscriptUseCase(conversationId, chat.visitorid, chat.chid, chat.wmsChatId)
                // Only a result with data replaces the sync state; a failure keeps the last value.
                result.data?.let { messagesSyncDataMutableStateFlow.value = it }
            }
            // Not reached if the job is cancelled while the sync suspends, so in that case the
            // flag stays false.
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
        // Read before starting, only for its question; with no stored chat the question is null.
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        // A null departmentId becomes an empty string, and a chat in STATUS_TRIGGERED passes true
        // as the fifth argument.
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
        // Read again after the call, so the chid used is the one stored once the conversation
        // started.
        val started = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        // Needs both a successful result and a stored chat; otherwise the start callback gets the
        // failure, with the result's error or null.
        if (result.isSuccess && started != null) {
            setAndRefreshCurrentConversationData(acknowledgementKey, started.chid)
            invokeStartChatCallback(acknowledgementKey)
        } else {
            invokeStartChatCallbackFailure(acknowledgementKey, result.error)
        }
    }

    /**
     * Sends a message (a file is uploaded with it); one past the size limit is kept as failed and
     * not sent.
     */
    fun sendMessage(
        conversationId: String?,
        chatId: String?,
        visitorId: String?,
        content: String?,
        messageType: Message.Type,
        messageId: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage? = null,
        file: File? = null,
        isFileSizeExceeded: Boolean = false
    ): Job = viewModelScope.launch {
        // Without a chat id, nothing is stored or sent.
        chatId ?: return@launch
        // The oversized file is never uploaded. The message is stored with Failure status, so the
        // actions sheet offers Retry for it.
        if (isFileSizeExceeded) {
            // messageId serves as both id and uniqueID, the sender is "visitor", and the time is
            // the current server time.
            syncMessageUseCase(
                Message(conversationId, visitorId, chatId, messageType, Message.Status.Failure, messageId, messageId, content, "visitor",
                    LiveChatUtil.getVisitorName(), LDChatConfig.getServerTime(), attachment, extras, respondedMessage = respondedMessage)
            )
            return@launch
        }
        // This calls the use case property, not this method. conversationId goes in as the
        // acknowledgement key and visitorId as the encrypted conversation id, and a single file is
        // passed as a one-item list.
        sendMessage.invoke(conversationId, chatId, visitorId, messageId, content, messageType, attachment, extras, file?.let { listOf(it) }, respondedMessage)
    }

    suspend fun syncMessage(message: Message) {
        syncMessageUseCase(message)
    }

    suspend fun addMessages(messages: List<Message>, isTyping: Boolean) {
        // Runs one sync per message, in order, and stores each with the given typing flag.
        messages.forEach { syncMessageUseCase(it.copy(isTyping = isTyping)) }
    }

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, isTyping: Boolean = false) {
        // Only messages in the list now shown can be found; an unknown id does nothing.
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
        // A bot that is not in the channel still triggers, with type "widget_interaction" and a
        // null name.
        val bot = CommonUtil.channel?.bots?.firstOrNull { it.id == botId }
        val result = triggersRepository.initiateTrigger(botId, bot?.type ?: "widget_interaction", bot?.name)
        val response = result.data
        // A success without data also counts as a failure, with its own error message.
        if (!result.isSuccess || response == null) return SalesIQResult.failure(result.error ?: SalesIQResult.Error("No trigger in the reply"))
        // Without a key, the chat is kept under the server's chat id.
        val key = acknowledgementKey ?: response.chatId
        // An existing chat is reused; otherwise a new one is made in STATUS_TRIGGERED with the
        // current server time.
        val chat = LiveChatUtil.getChatWithAnyId(key)
            ?: SalesIQChat(key, response.chatId, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_TRIGGERED, SalesIQChat.Type.Chat)
        // These fields are overwritten even on an existing chat; deptid keeps its value when the
        // reply has none.
        chat.chid = response.chatId
        chat.visitorid = response.conversationId
        chat.deptid = response.departmentId ?: chat.deptid
        chat.isTriggeredChat = true
        chat.isBotAttender = true
        chat.status = SalesIQChat.STATUS_TRIGGERED
        // Persists the chat before the key switches to it.
        CursorUtility.syncConversation(chat)
        // From here on, the view model follows this chat.
        this.acknowledgementKey = key
        return SalesIQResult.success(response.chatId)
    }

    suspend fun invokeStartChatCallback(acknowledgementKey: String?) {
        acknowledgementKey ?: return
        // A chat missing from the store becomes a ConversationNotAvailable failure.
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        // Two SalesIQResult types meet here: the fully qualified one is the UI result the callback
        // takes, and the imported one is the domain result.
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            if (chat != null) com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(chat)
            else com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(SalesIQError.ConversationNotAvailable)
        )
    }

    suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error?) {
        acknowledgementKey ?: return
        // A null error, or one without a code or message, falls back to UnknownError's code and
        // message, field by field.
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                SalesIQError.DynamicError(error?.code ?: SalesIQError.UnknownError.code, error?.message ?: SalesIQError.UnknownError.message)
            )
        )
    }

    /**
     * Resolved on every access, not cached.
     */
    private val messagesLocalDataSource
        get() = MessagesLocalDataSource.getInstance()

    private val messageActions by lazy { MessageActionUseCases(messagesRepository) }

    /**
     * Only an explicit true enables the action; a failed result or null data means disabled.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean = messageActions.isEnabled(messageAction).data == true

    /** Adds message to the list shown, and waits until it is stored. */
    fun addMessageBlocking(message: Message) {
        // Runs on the caller's thread, unlike addMessage, which suspends.
        messagesLocalDataSource.upsert(message)
    }

    suspend fun addMessage(message: Message) {
        syncMessageUseCase(message)
    }

    /**
     * Adds message to the list shown; the list follows it when the visitor was at the bottom. The
     * completion event carries tag when one is given.
     */
    @JvmOverloads
    fun addMessageAsync(message: Message, isUserAtBottom: Boolean, tag: String? = null): Job = viewModelScope.launch {
        // The completion event is emitted only after this store returns.
        syncMessageUseCase(message)
        // A given tag wins even at the bottom, so tag "x" gives "x". With no tag, the event
        // carries "scroll_to_bottom" when at the bottom, else null.
        _uiEvents.emit(UiEvent.AddMessageComplete(tag ?: if (isUserAtBottom) "scroll_to_bottom" else null))
    }

    /** Deletes the visitor's sent message from the conversation on the server, then on the device. */
    fun deleteMessageFromRemote(conversationId: String, messageUniqueId: String): Job = viewModelScope.launch {
        // The result is ignored; a failure is not reported to the UI.
        messagesRepository.deleteMessage(conversationId, messageUniqueId)
    }

    /** Whether the chat shown can no longer be rated: a day after its feedback card came. */
    fun isFeedbackExpired(): Boolean {
        // The chat comes from the current key; with no chat, the messages are looked up with a
        // null id.
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        // The last feedback card in the stored list counts; having none at all counts as expired.
        val card = messagesLocalDataSource.getMessages(chat?.chid).lastOrNull { it.messageType == Message.Type.Feedback } ?: return true
        // The test is strictly greater, so a card from exactly a day ago can still be rated. For
        // example, serverTime 1,000 and now 86,401,001 give 86,400,001, which is past the limit.
        return LDChatConfig.getServerTime() - card.serverTime > FEEDBACK_VALIDITY
    }

    /** Removes the chat's feedback cards once it can no longer be rated. */
    fun deleteFeedbackCardsIfExpired(chatId: String): Job = viewModelScope.launch {
        // The same test as isFeedbackExpired, but for a given chat.
        val card = messagesLocalDataSource.getMessages(chatId).lastOrNull { it.messageType == Message.Type.Feedback }
        // Having no card also triggers the delete of Feedback messages.
        if (card == null || LDChatConfig.getServerTime() - card.serverTime > FEEDBACK_VALIDITY) messagesRepository.deleteMessages(chatId, Message.Type.Feedback)
    }

    /** Stops the end-chat countdown of chat chatId. */
    suspend fun endChatTimer(chatId: String) {
        // An unknown chat id does nothing; otherwise both timer fields go to zero and the chat is
        // saved.
        LiveChatUtil.getChat(chatId)?.let {
            it.timerStartTime = 0L
            it.timerEndTime = 0
            CursorUtility.syncConversation(it)
        }
    }

    /** Starts an audio call with the operator of chat. */
    fun startCall(activity: Activity, chat: SalesIQChat?): Job = viewModelScope.launch {
        // A null chat starts nothing.
        chat?.let { startCallFlow(it, activity) }
    }

    /**
     * Starts a bot for the visitor on actionType: the widget-interaction or custom-action bot the
     * channel has, else botId (or the channel's first bot). The result carries the new chat id.
     */
    suspend fun initiateTriggerApi(
        actionType: ActionType,
        conversationId: String?,
        botId: String?,
        language: String?,
        customActionName: String?,
        hasCustomChatId: Boolean,
        shouldUseTriggerCache: Boolean,
        ignoreDelay: Boolean,
        isWidgetInteraction: Boolean
    ): SalesIQResult<String> {
        // Widget interactions and named custom actions take the other trigger path and return its
        // result, without the callbacks run below.
        if (isWidgetInteraction || customActionName.isNotNullAndEmpty()) {
            return initiateVTSTriggerApi(customActionName, conversationId, hasCustomChatId, false)
        }
        // Falls back to the channel's first bot; with no bots at all, it ends in a
        // NoTriggerAvailable failure.
        val id = botId ?: CommonUtil.channel?.bots?.firstOrNull()?.id
            ?: return SalesIQResult.failure(SalesIQResult.Error(SalesIQError.NoTriggerAvailable.message))
        LiveChatUtil.log("Trigger $actionType for bot $id in $language")
        // conversationId is the key the new chat is stored under; validateDepartment is true on
        // this path.
        val result = initiateVTSTrigger(id, conversationId, hasCustomChatId, true)
        // Either way, the start callback hears the outcome before the result is returned.
        if (result.isSuccess) invokeStartChatCallback(conversationId) else invokeStartChatCallbackFailure(conversationId, result.error)
        return result
    }


    /**
     * A null type is passed to the repository unchanged.
     */
    fun deleteMessage(chatId: String, type: Message.Type?): Job = viewModelScope.launch {
        messagesRepository.deleteMessages(chatId, type)
    }

    /** Removes one message from the device; a message that failed to send also stops its transfer. */
    @JvmOverloads
    fun deleteMessage(chatId: String, messageId: String, isSendFailure: Boolean = false): Job = viewModelScope.launch {
        // Stops the transfer before the row is removed.
        if (isSendFailure) messagesRepository.cancelMessagesTransfer(chatId, messageId)
        messagesLocalDataSource.deleteMessage(chatId, messageId)
    }

    fun cancelMessageTransfer(chatId: String, messageId: String): Job = viewModelScope.launch {
        messagesRepository.cancelMessagesTransfer(chatId, messageId)
    }

    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        // Changes the stored message only; no event is sent.
        messagesLocalDataSource.update(chatId, messageId) { it.copy(status = status) }
    }

    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        // Finds the message by id in the list shown and takes its chat id from there; a message
        // that is not shown is not updated.
        messagesStateFlow.value.firstOrNull { it.id == messageId }?.let { message ->
            messagesLocalDataSource.update(message.chatId, messageId) { it.copy(extras = extras) }
        }
    }

    /**
     * A snapshot of the list shown, not of the stored one.
     */
    fun getLocalMessages(): List<Message> = messagesStateFlow.value

    /** Where the message stands in the chat window's list: newest first, by server time. */
    fun getMessagePositionUID(uniqueID: String?): Int = messagesStateFlow.value.sortedWith(MessageServerTimeComparator()).indexOfFirst { it.uniqueID == uniqueID }

    /**
     * Sorts a copy on every call, with the same comparator the adapter uses; returns -1 when the
     * message is absent.
     */
    fun getMessagePositionById(id: String?): Int = messagesStateFlow.value.sortedWith(MessageServerTimeComparator()).indexOfFirst { it.id == id }

    /**
     * acknowledgementKey is not used. The highest serverTime wins, the first of equal ones, and an
     * empty chat gives null.
     */
    fun getLastMessage(acknowledgementKey: String?, chatId: String): Message? =
        messagesLocalDataSource.getMessages(chatId).maxByOrNull { it.serverTime }

    /**
     * The lowest serverTime wins, by the same rules.
     */
    fun getFirstMessage(acknowledgementKey: String?, chatId: String): Message? =
        messagesLocalDataSource.getMessages(chatId).minByOrNull { it.serverTime }

    /** The visitor's question that opened chat chatId. */
    fun getQuestion(chatId: String?): Message? =
        messagesLocalDataSource.getMessages(chatId).firstOrNull { it.messageType == Message.Type.Question }

    /**
     * The same lookup, run on the caller's thread.
     */
    fun getQuestionBlocking(chatId: String?): Message? = getQuestion(chatId)

    /**
     * Any sender other than the anonymous visitor id counts as an operator. Info messages and
     * senderless ones are left out, and the latest by serverTime wins.
     */
    fun getLastOperatorMessage(): Message? = messagesStateFlow.value
        .filter { it.sender != null && it.sender != LiveChatUtil.getAnnonID() && it.messageType != Message.Type.Info }
        .maxByOrNull { it.serverTime }

    /**
     * A null chat id gives null without a lookup.
     */
    internal fun getStatusMessage(chatId: String?, type: GetFlowMessageUseCase.Type): String? =
        chatId?.let { conversationsRepository.getFlowMessage(it, type).data }

    /** Marks the chat's messages read on this device; the unread badge counts the rest. */
    fun updateUnreadCount(chatId: String?, count: Int) {
        // An unknown chat changes nothing.
        val chat = LiveChatUtil.getChat(chatId) ?: return
        chat.unreadCount = count
        CursorUtility.syncConversation(chat)
    }

    fun readMessage(conversationId: String?, messageUniqueId: String?) {
        // Finds the chat by conversation id and sets its unread count to 0.
        LiveChatUtil.getChatFromConvID(conversationId)?.let { updateUnreadCount(it.chid, 0) }
    }

    fun saveDraft(draft: String?): Job = viewModelScope.launch {
        // The draft goes to the chat of the current key; with no such chat, it is dropped.
        LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let { conversationsRepository.saveDraftMessage(it.chid, draft) }
    }

    fun loadDraftIntoConversationAsync(): Job = viewModelScope.launch {
        // Nothing happens when the current key has no chat.
        LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let { conversationsRepository.loadDraftWithAvailableInputData(it.chid) }
    }

    fun mailTranscript(conversationId: String?): Job = viewModelScope.launch {
        // A null conversation id still emits an event, as a failure with no error.
        val result = conversationId?.let { conversationsRepository.mailTranscript(it) }
        _uiEvents.emit(UiEvent.MailTranscriptComplete(result?.isSuccess == true, result?.error))
    }

    fun join(chatId: String?, conversationId: String?): Job = viewModelScope.launch {
        // Both ids are needed; if one is missing, nothing is sent.
        if (chatId != null && conversationId != null) conversationsRepository.joinConversation(chatId, conversationId)
    }

    fun sendContextMessage(chatId: String?, message: String?, messageType: Message.Type?): Job = viewModelScope.launch {
        chatId ?: return@launch
        // The current server time, as text, becomes the client message id; all three flags are
        // false.
        messagesRepository.sendContextMessage(acknowledgementKey, chatId, message, LDChatConfig.getServerTime().toString(), messageType, false, false, false)
    }

    fun resendContextMessage(message: Message): Job = viewModelScope.launch {
        messagesRepository.resendContextMessage(message.chatId, message.id)
    }

    fun retrySendingMessage(message: Message): Job = viewModelScope.launch {
        // The limit is 51,200,000 bytes, inclusive: a file of exactly that size is refused, one
        // byte less is sent, and an unknown size counts as 0.
        val exceeded = (message.extras?.fileSize ?: 0L) >= 51200000L
        // Emitted before the check acts, so the UI learns of both outcomes.
        _uiEvents.emit(UiEvent.RetrySendingFileSizeLimitExceeded(exceeded))
        if (exceeded) return@launch

        val chat = LiveChatUtil.getChat(message.chatId)
        // Marked Sending before the send, so the row leaves its failed state at once.
        messagesLocalDataSource.update(message.chatId, message.id) { it.copy(status = Message.Status.Sending) }
        // No files are passed; the attachment and extras go as stored. The message's own
        // acknowledgement key is used, not the view model's.
        sendMessage.invoke(message.acknowledgementKey, message.chatId, chat?.visitorid, message.id, message.content, message.messageType, message.attachment, message.extras, null, message.respondedMessage)
    }

    /** Sends messages (files picked together) as one message of the conversation. */
    fun sendAllAsSingleMessage(conversationId: String?, chatId: String, visitorId: String?, messages: List<Message>): Job = viewModelScope.launch {
        // Each message is stored first, in order, so it shows before the send.
        messages.forEach { syncMessageUseCase(it) }
        // Without a visitor id, the messages stay stored but unsent.
        if (visitorId != null) messagesRepository.sendAsSingleMessage(conversationId, chatId, visitorId, messages)
    }

    fun leaveAsMissedConversation(chatId: String?, conversationId: String?, departmentId: String?, question: String, pageTitle: String?): Job =
        viewModelScope.launch {
            // Both ids are required; a null departmentId becomes an empty string.
            if (chatId != null && conversationId != null) {
                conversationsRepository.leaveAsMissedConversation(chatId, conversationId, departmentId.orEmpty(), question, pageTitle, ConversationType.Chat)
            }
        }

    /** Reads the transcript of the chat again, from serverTime for a top sync. */
    fun syncMessagesTranscript(
        conversationId: String?,
        visitorId: String?,
        chatId: String,
        wmsChatId: String?,
        serverTime: Long? = null,
        messageSyncType: SyncMessagesTranscriptUseCase.MessageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Initial,
        onComplete: ((Boolean) -> Unit)? = null
    ): Job = viewModelScope.launch {
        // isTopSync follows from the type: only Top is a top sync.
        val result = syncMessagesTranscriptUseCase(conversationId, visitorId, chatId, wmsChatId, serverTime, messageSyncType == SyncMessagesTranscriptUseCase.MessageSyncType.Top, messageSyncType)
        result.data?.let { messagesSyncDataMutableStateFlow.value = it }
        // Runs on viewModelScope's main dispatcher, after the sync data is updated, on success or
        // failure alike.
        onComplete?.invoke(result.isSuccess)
    }

    fun resetTypingIndicator() {
        // Clears every typing message in the list shown, one update each, under the current chat's
        // chid; with no chat, nothing is cleared.
        LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let { chat ->
            messagesStateFlow.value.filter { it.isTyping }.forEach { message ->
                messagesLocalDataSource.update(chat.chid, message.id) { it.copy(isTyping = false) }
            }
        }
    }

    /** The visitor focused the input or left it; nothing is told to the server. */
    fun onFocusChanged(isFocused: Boolean, hasText: Boolean?) {
        LiveChatUtil.log("Chat input focus: $isFocused, text: $hasText")
    }

    /** True once the pre-chat form has no question left to ask. */
    fun isAllFormMessagesReceived(departmentId: String?): Boolean = currentFormMessage == null

    /**
     * Gives the same answer as the non-trigger check.
     */
    fun isAllFormMessagesReceivedForTrigger(departmentId: String?): Boolean = isAllFormMessagesReceived(departmentId)

    /** The pre-chat form for the brand's current chat status. */
    fun getCurrentForm(departmentId: String?): Form? =
        CommonUtil.getForm(BrandHelper.getChatAppStatus(acknowledgementKey, departmentId, false))

    /** Puts the form's question formMessage into chat, then runs onComplete. */
    fun addFormMessageAsync(chat: SalesIQChat, formMessage: Form.Message, isUserAtBottom: Boolean, onComplete: () -> Unit): Job =
        viewModelScope.launch {
            // Passes false for addPreviousMessageTime.
            messagesRepository.addMessage(chat, formMessage, false)
            // The event comes first, then onComplete, both after the question is stored.
            _uiEvents.emit(UiEvent.AddMessageComplete(if (isUserAtBottom) "scroll_to_bottom" else null))
            onComplete()
        }

    /** Puts the form's current question into chat. */
    fun addInlineFormMessageAsync(chat: SalesIQChat): Job = viewModelScope.launch {
        // Nothing is added when no form question is pending.
        currentFormMessage?.let { messagesRepository.addMessage(chat, it, false) }
    }

    /** Adds the visitor's answer to the form's question, and tells the chat window it is in. */
    fun sendPreChatFormQuestionAsync(chat: SalesIQChat?, message: Message): Job = viewModelScope.launch {
        val result = syncMessageUseCase(message)
        // Reports success only when a chat was given and the answer was stored.
        onPreChatFormQuestionComplete(chat != null && result.isSuccess)
    }

    fun isMultipleChatRestrictedAsync(): Job = viewModelScope.launch {
        _uiEvents.emit(UiEvent.MultipleChatRestricted(isMultipleChatRestrictedResult()))
    }

    /** Sends the log lines an operator asked for, as a file in the chat. */
    fun sendLog(visitorId: String?, acknowledgementKey: String?, chatId: String?, logs: ArrayList<String>): Job = viewModelScope.launch {
        // Nothing is sent without both visitor and chat ids. The key falls back to chatId, and the
        // lines are copied into a list of nullable strings.
        if (visitorId != null && chatId != null) sendLogs(ArrayList<String?>(logs), acknowledgementKey ?: chatId, chatId, visitorId)
    }

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        LiveChatUtil.log(debugInfoData.toString())
    }

    /**
     * Writes text to fileName in the app's cache, for sending as a file; null if it could not be
     * written.
     */
    fun writeStringToFile(text: CharSequence, fileName: String): File? = runCatching {
        // Creates the Mobilisten cache folder if needed and overwrites any file of the same name;
        // any failure is logged and gives null.
        File(application.cacheDir, "Mobilisten").apply { mkdirs() }.resolve(fileName).apply { writeText(text.toString()) }
    }.onFailure { LiveChatUtil.log(it) }.getOrNull()
}
