/*
 * Carries out conversation operations for the visitor. Each operation that needs the server first
 * reads the screen name from common preferences, and fails with "Mobilisten is not initialised"
 * when it is missing. It then calls the remote data source and, only on success, copies the reply
 * onto the locally kept SalesIQChat and saves it through the local data source. The server is
 * addressed by a local chat's visitorid, else by the id the caller gave. Starting a conversation
 * saves a waiting chat before the request and moves its messages to the server's chat id
 * afterwards. One shared instance comes from getInstance, and joined conversation ids live in a
 * synchronized set that joinConversation fills and clearCachedJoinedConversationIds empties.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.app.Application
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener
import java.util.Collections

/**
 * Conversations with the chat server and their copies on the device.
 */
internal class ConversationsRepository private constructor(internal val application: Application) : BaseConversationsRepository {

    /**
     * Each of these data-source properties calls its getInstance on every read instead of keeping
     * a reference, so the repository always uses whatever those accessors return at the moment of
     * use.
     */
    internal val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource
        get() = CommonPreferencesLocalDataSource.getInstance(application)

    internal val brandRepository: BrandRepository
        get() = BrandRepository.getInstance(application)

    internal val messagesLocalDataSource: MessagesLocalDataSource
        get() = MessagesLocalDataSource.getInstance()

    internal val messagesRepository: MessagesRepository
        get() = MessagesRepository.getInstance(application)

    private val localDataSource: ConversationsLocalDataSource
        get() = ConversationsLocalDataSource.getInstance()

    private val remoteDataSource: ConversationsRemoteDataSource
        get() = ConversationsRemoteDataSource.getInstance()

    /**
     * Conversation ids joined successfully; wrapped by Collections.synchronizedSet so
     * joinConversation and clearCachedJoinedConversationIds can touch it from different threads.
     */
    private val joinedConversationIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Shared failure returned by every server-bound method when no screen name is stored.
     */
    private fun <T> notInitialised(): SalesIQResult<T> =
        SalesIQResult.failure(SalesIQResult.Error("Mobilisten is not initialised"))

    /**
     * Copies what the server says about a conversation onto the local chat.
     */
    private fun SalesIQChat.update(response: ConversationResponse) {
        // The three ids are always overwritten, so afterwards the chat carries the server's
        // conversation id in visitorid and its chat id in chid; a caller that needs the old chid
        // must read it beforehand.
        visitorid = response.id
        chid = response.chatId
        wmsChatId = response.wmsChatId
        // The status name is matched case-insensitively, e.g. "Connected" gives STATUS_CONNECTED,
        // while a null or unknown name leaves the current status.
        status = response.status.toChatStatus(status)
        // The nullable details below are copied only when the reply has them, so a reply without,
        // say, attenderName keeps the local value.
        response.departmentId?.let { deptid = it }
        response.departmentName?.let { departmentName = it }
        response.attenderId?.let { attenderid = it }
        response.attenderName?.let { attenderName = it }
        response.attenderEmail?.let { attenderEmail = it }
        response.isBotAttender?.let { isBotAttender = it }
        response.isCallEnabledForAttender?.let { isCallEnabledForAttender = it }
        response.queuePosition?.let { queuePosition = it }
        // The question is filled only when the chat has none, so a question already kept locally
        // is never replaced by the server's.
        response.question?.let { if (question == null) question = it }
    }

    override suspend fun missConversation(conversationId: String, isCancelledCall: Boolean): SalesIQResult<Unit>? {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        // The chat may be found by any of its ids; with no local chat the given id is sent as is
        // and nothing is saved locally.
        val chat = localDataSource.getChatWithAnyId(conversationId)
        val response = remoteDataSource.missConversation(screenName, chat?.visitorid ?: conversationId, isCancelledCall)
        if (!response.isSuccess) return SalesIQResult.failure(response.error!!)
        chat?.let {
            // Missed is set locally only after the server accepted the change.
            it.status = SalesIQChat.STATUS_MISSED
            localDataSource.syncConversation(it)
        }
        return SalesIQResult.success(Unit)
    }

    /**
     * Creates the conversation acknowledgementKey stands for on the server and keeps the server's
     * ids on the local chat; the messages written before it existed move to its chat id.
     */
    override suspend fun startConversation(
        acknowledgementKey: String,
        question: String?,
        departmentId: String,
        conversationType: ConversationType,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?,
        questionEntity: Message?,
        zsiqavStartCallListener: ZSIQAVStartCallListener?,
        onCreatingConversation: (() -> Unit)?,
    ): SalesIQResult<Unit>? {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        // Reuses a chat already kept under this key, else builds a waiting one with the
        // acknowledgement key for its first two ids, typed Chat for a chat and Call for every
        // other conversation type.
        val chat = localDataSource.getChatWithAnyId(acknowledgementKey)
            ?: SalesIQChat(
                acknowledgementKey, acknowledgementKey, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING,
                if (conversationType == ConversationType.Chat) SalesIQChat.Type.Chat else SalesIQChat.Type.Call
            )
        // Department and triggered flag are always overwritten; the question only when a new one
        // is given.
        chat.deptid = departmentId
        chat.question = question ?: chat.question
        chat.isTriggeredChat = isTriggeredChat
        // Saved before onCreatingConversation and before the request, so the callback and anything
        // reading local storage meanwhile already see the waiting chat; this save is not undone if
        // the request fails.
        localDataSource.syncConversation(chat)
        onCreatingConversation?.invoke()
        val response = remoteDataSource.startConversation(screenName) {
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("app_id", commonPreferencesLocalDataSource.appId)
            addProperty("avuid", commonPreferencesLocalDataSource.AVUID)
            addProperty("question", question)
            addProperty("department_id", departmentId)
            // The enum name is lowercased, e.g. ConversationType.Chat is sent as "chat".
            addProperty("type", conversationType.name.lowercase())
            addProperty("is_triggered", isTriggeredChat)
            addProperty("is_bot", isBot)
            addProperty("page_title", pageTitle)
            addProperty("attender_email", attenderEmail)
            addProperty("attender_id", attenderId)
            // The question message id comes from questionEntity, else from the first local
            // Question message under the chat's current chid; with neither, null is sent.
            addProperty("question_message_id", (questionEntity ?: messagesLocalDataSource.getMessages(chat.chid).firstOrNull { it.messageType == Message.Type.Question })?.uniqueID)
        }
        val created = response.data
        // A success without data counts as a failure, since the ids applied below come from the
        // reply.
        if (!response.isSuccess || created == null) {
            return SalesIQResult.failure(response.error ?: SalesIQResult.Error("No conversation in the reply"))
        }
        // The chid must be read before update overwrites it: with a chid of "ack-1" and a reply
        // chatId of "123", messages filed under "ack-1" move to "123"; read afterwards, both
        // arguments would match and the messages would stay under the old id.
        val oldChatId = chat.chid
        chat.update(created)
        localDataSource.syncConversation(chat)
        messagesLocalDataSource.moveMessages(oldChatId, chat.chid)
        // Pulls the conversation's messages at once as a reconnection sync, using the
        // acknowledgement key and the three server ids from the reply.
        messagesRepository.syncMessages(
            acknowledgementKey, created.id, created.chatId, created.wmsChatId, null, null, null, false,
            SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection, shouldSyncWithoutDelay = true
        )
        return SalesIQResult.success(Unit)
    }

    /**
     * Sends a message left on a conversation and marks the local chat missed. The local chat is
     * searched by chatId first, then by the acknowledgement key, and the server is addressed by
     * its visitorid, else by the key.
     */
    override suspend fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse>? {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        val chat = localDataSource.getChat(chatId) ?: localDataSource.getChatWithAnyId(acknowledgementKey)
        val response = remoteDataSource.leaveAsMissed(screenName, chat?.visitorid ?: acknowledgementKey) {
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("app_id", commonPreferencesLocalDataSource.appId)
            addProperty("department_id", departmentId)
            addProperty("message", message)
            addProperty("page_title", pageTitle)
            addProperty("type", conversationType.name.lowercase())
        }
        if (!response.isSuccess) return SalesIQResult.failure(response.error!!)
        chat?.let {
            it.status = SalesIQChat.STATUS_MISSED
            // When the reply carries a chat id, messages move from the old chid before chid is
            // reassigned, because moveMessages needs the old value; without one the chid stays as
            // it was.
            response.data?.chatId?.let { newChatId ->
                messagesLocalDataSource.moveMessages(it.chid, newChatId)
                it.chid = newChatId
            }
            localDataSource.syncConversation(it)
        }
        // Returns the reply's data as it came, which may be null even on success.
        return SalesIQResult.success(response.data)
    }

    /**
     * The server is asked first; the local chat is then found by chatId or built as a waiting Chat
     * with chatId for its first two ids, and update replaces its ids and status with the reply's.
     */
    override suspend fun joinConversation(chatId: String, conversationId: String, question: String?, questionTime: String?): SalesIQResult<Unit>? {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        val response = remoteDataSource.joinConversation(screenName, conversationId, chatId, question, questionTime)
        val joined = response.data
        if (!response.isSuccess || joined == null) return SalesIQResult.failure(response.error ?: SalesIQResult.Error("No conversation in the reply"))
        val chat = localDataSource.getChat(chatId) ?: SalesIQChat(chatId, chatId, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Chat)
        chat.update(joined)
        localDataSource.syncConversation(chat)
        // Recorded only after the reply was applied and saved, so a failed join leaves the set
        // unchanged.
        joinedConversationIds.add(conversationId)
        return SalesIQResult.success(Unit)
    }

    /**
     * A null message clears the draft; a chat not kept locally gives a failure and nothing is
     * saved.
     */
    override suspend fun saveDraftMessage(chatId: String, message: String?): SalesIQResult<Unit>? {
        val chat = localDataSource.getChat(chatId) ?: return SalesIQResult.failure(SalesIQResult.Error("No chat $chatId"))
        chat.draft = message
        localDataSource.syncConversation(chat)
        return SalesIQResult.success(Unit)
    }

    override suspend fun updateConversation(
        chatId: String,
        unreadCount: Int?,
        timerStartTime: Long?,
        timerEndTime: Long?,
        extras: SalesIQChat.Extras?
    ): SalesIQResult<Unit>? {
        val chat = localDataSource.getChat(chatId) ?: return SalesIQResult.failure(SalesIQResult.Error("No chat $chatId"))
        // Only non-null arguments change the chat; with all of them null the chat is still saved
        // unchanged.
        unreadCount?.let { chat.unreadCount = it }
        timerStartTime?.let { chat.waitingTimerStartTime = it }
        // The end time is stored as Int through toInt(), which keeps only the low 32 bits of a
        // Long outside the Int range.
        timerEndTime?.let { chat.timerEndTime = it.toInt() }
        extras?.let { chat.extras = it }
        localDataSource.syncConversation(chat)
        return SalesIQResult.success(Unit)
    }

    /**
     * Refreshes the chat from the server's copy of its conversation.
     */
    override suspend fun syncConversation(salesIQChat: SalesIQChat): SalesIQResult<Unit>? {
        val conversationId = salesIQChat.visitorid
        // A chat not yet known to the server (no visitorid) is only saved locally and succeeds,
        // even with no screen name stored, because the screen name is read after this check.
        if (conversationId == null) {
            localDataSource.syncConversation(salesIQChat)
            return SalesIQResult.success(Unit)
        }
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        val response: SalesIQResponse<ConversationResponse?> = remoteDataSource.getConversation(screenName, conversationId)
        val conversation = response.data
        if (!response.isSuccess || conversation == null) return SalesIQResult.failure(response.error ?: SalesIQResult.Error("No conversation in the reply"))
        // The chat object passed in is changed in place before being saved.
        salesIQChat.update(conversation)
        localDataSource.syncConversation(salesIQChat)
        return SalesIQResult.success(Unit)
    }

    override suspend fun clearConversationsExcept(availableConversationIds: List<String>): SalesIQResult<Boolean>? {
        var cleared = false
        // A chat is kept when its visitorid or chid is in the list; an empty list removes every
        // chat and its messages.
        localDataSource.getAllChats().filterNot { it.visitorid in availableConversationIds || it.chid in availableConversationIds }.forEach {
            // deleteConversation comes first so it runs for every chat, since with cleared first
            // || would skip it once cleared were true; the result is true when any delete reported
            // true.
            cleared = localDataSource.deleteConversation(it.chid) || cleared
            messagesLocalDataSource.deleteMessages(it.chid)
        }
        return SalesIQResult.success(cleared)
    }

    override suspend fun mailTranscript(conversationId: String): SalesIQResult<Unit>? {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return notInitialised()
        val chat = localDataSource.getChatWithAnyId(conversationId)
        // The transcript is requested for the visitor email stored in common preferences.
        val response = remoteDataSource.mailTranscript(screenName, chat?.visitorid ?: conversationId, commonPreferencesLocalDataSource.visitorEmail)
        return if (response.isSuccess) SalesIQResult.success(Unit) else SalesIQResult.failure(response.error!!)
    }

    /**
     * The newest message server time wins, e.g. messages at 100 and 250 give 250; with no messages
     * the chat's own time is used, and with no local chat 0L.
     */
    override fun getLatestConversationTime(chatId: String): SalesIQResult<Long> =
        SalesIQResult.success(messagesLocalDataSource.getMessages(chatId).maxOfOrNull { it.serverTime } ?: localDataSource.getChat(chatId)?.time ?: 0L)

    /**
     * What the visitor already gave for a form field: their stored name, email or phone.
     */
    override fun getAvailableFormInputData(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String> =
        SalesIQResult.success(
            when (fieldType) {
                // Any other field type yields a success holding null.
                Form.Message.Meta.InputCard.Type.Name -> commonPreferencesLocalDataSource.visitorName
                Form.Message.Meta.InputCard.Type.Email -> commonPreferencesLocalDataSource.visitorEmail
                Form.Message.Meta.InputCard.Type.Phone -> commonPreferencesLocalDataSource.visitorPhone
                else -> null
            }
        )

    override fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String> {
        val messages = messagesLocalDataSource.getMessages(chatId)
        // First and Last follow the order getMessages returns; a chat without messages gives a
        // success holding null.
        val message = when (type) {
            GetFlowMessageUseCase.Type.First -> messages.firstOrNull()
            GetFlowMessageUseCase.Type.Last -> messages.lastOrNull()
            // The waiting text comes from the channel's chat settings, not from the messages read
            // above.
            GetFlowMessageUseCase.Type.WaitingMessage -> return SalesIQResult.success(CommonUtil.channel?.chat?.waitingMessage)
        }
        return SalesIQResult.success(message?.content)
    }

    override fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit> {
        val chat = localDataSource.getChat(chatId) ?: return SalesIQResult.failure(SalesIQResult.Error("No chat $chatId"))
        chat.time = time
        localDataSource.syncConversation(chat)
        return SalesIQResult.success(Unit)
    }

    /**
     * The key is turned into its stored name by getValue, and the local data source's result is
     * returned as is.
     */
    override fun updateChatComponentPreference(preferenceKey: PreferenceKey, value: Boolean): SalesIQResult<Unit> =
        commonPreferencesLocalDataSource.putBoolean(preferenceKey.getValue(), value)

    override fun getChatComponentPreference(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> =
        commonPreferencesLocalDataSource.getBoolean(preferenceKey.getValue(), defaultValue)

    override fun clearCachedJoinedConversationIds(): SalesIQResult<Unit> {
        joinedConversationIds.clear()
        return SalesIQResult.success(Unit)
    }

    /**
     * Fills the chat's draft with the first thing the visitor already gave among name, email and
     * phone, when the draft is empty.
     */
    override suspend fun loadDraftWithAvailableInputData(chatId: String): SalesIQResult<Unit>? {
        val chat = localDataSource.getChat(chatId) ?: return SalesIQResult.failure(SalesIQResult.Error("No chat $chatId"))
        // Only a null or empty draft is filled, so text already in the draft is kept.
        if (chat.draft.isNullOrEmpty()) {
            // Tries Name, then Email, then Phone: with no name but an email stored, the draft
            // becomes the email; with none stored it becomes null, and the chat is saved either
            // way.
            chat.draft = listOf(Form.Message.Meta.InputCard.Type.Name, Form.Message.Meta.InputCard.Type.Email, Form.Message.Meta.InputCard.Type.Phone)
                .firstNotNullOfOrNull { getAvailableFormInputData(it).data }
            localDataSource.syncConversation(chat)
        }
        return SalesIQResult.success(Unit)
    }

    companion object {
        /**
         * Volatile together with the second null check inside synchronized yields at most one
         * instance; the application from the first call is kept and later arguments are ignored.
         */
        @Volatile
        private var instance: ConversationsRepository? = null

        @JvmStatic
        fun getInstance(application: Application): ConversationsRepository =
            instance ?: synchronized(this) { instance ?: ConversationsRepository(application).also { instance = it } }
    }
}

/**
 * The local status number of a server status name; an unknown name keeps the current status.
 */
internal fun String?.toChatStatus(current: Int): Int = when (this?.lowercase()) {
    "waiting" -> SalesIQChat.STATUS_WAITING
    "connected" -> SalesIQChat.STATUS_CONNECTED
    "missed" -> SalesIQChat.STATUS_MISSED
    "closed" -> SalesIQChat.STATUS_CLOSED
    "triggered" -> SalesIQChat.STATUS_TRIGGERED
    "proactive" -> SalesIQChat.STATUS_PROACTIVE
    else -> current
}
