package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.salesiqembed.ZohoSalesIQ
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap
import com.zoho.salesiqembed.ktx.toBase64Image
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import android.text.SpannableString
import android.graphics.Bitmap
import android.content.Context
import android.app.Activity

/**
 * The conversations part of the public API: the repositories it works with, the callbacks of
 * chats being started, and the public view of a conversation.
 */
internal object ConversationsHelper {

    val conversationsRepository: ConversationsRepository by lazy(ConversationsRepositoryProvider)
    val brandRepository: BrandRepository by lazy(BrandRepositoryProvider)
    val messagesRepository: MessagesRepository by lazy(MessagesRepositoryProvider)
    val commonPreferencesRepository: CommonPreferencesRepository by lazy(CommonPreferencesRepositoryProvider)

    /** Callbacks of chats being started, by acknowledgement key. */
    val startChatCallbacks by lazy(ConversationsHelperStartChatCallbacks)
    val startChatLegacyCallbacks by lazy(ConversationsHelperStartChatLegacyCallbacks)

    /** Acknowledgement keys of chats the app asked to start and that are not settled yet. */
    private val startChatAcknowledgementIds by lazy(ConversationsHelperStartChatAcknowledgementIds)

    fun addStartChatAcknowledgementId(acknowledgementKey: String) {
        synchronized(startChatAcknowledgementIds) { startChatAcknowledgementIds.add(acknowledgementKey) }
    }

    fun clearStartChatAcknowledgementIdIfMatches(acknowledgementKey: String?) {
        acknowledgementKey ?: return
        synchronized(startChatAcknowledgementIds) { startChatAcknowledgementIds.remove(acknowledgementKey) }
    }

    /**
     * Tells the callbacks waiting on acknowledgementKey how the start ended, once.
     */
    suspend fun invokeStartChatCallback(acknowledgementKey: String?, result: SalesIQResult<SalesIQChat>) {
        acknowledgementKey ?: return
        @Suppress("UNCHECKED_CAST")
        invokeStartChatCallback(acknowledgementKey, result.data, result as SalesIQResult<Any>)
    }

    fun mapToSalesIQConversation(chat: SalesIQChat): SalesIQConversation.Chat = SalesIQConversation.Chat(
        chat.visitorid,
        chat.convID,
        chat.question,
        chat.attenderid,
        chat.attenderName,
        chat.attenderEmail,
        chat.departmentName,
        chat.isBotAttender,
        when (chat.status) {
            SalesIQChat.STATUS_WAITING, SalesIQChat.STATUS_STARTING -> SalesIQConversation.Chat.Status.WAITING
            SalesIQChat.STATUS_CONNECTED -> SalesIQConversation.Chat.Status.CONNECTED
            SalesIQChat.STATUS_MISSED -> SalesIQConversation.Chat.Status.MISSED
            SalesIQChat.STATUS_CLOSED -> SalesIQConversation.Chat.Status.CLOSED
            SalesIQChat.STATUS_TRIGGERED -> SalesIQConversation.Chat.Status.TRIGGERED
            else -> SalesIQConversation.Chat.Status.PROACTIVE
        },
        null,
        null,
        chat.unreadCount,
        chat.queuePosition,
        null,
        null
    )

    /**
     * Asks the open chat screens to show chatId again.
     */
    fun sendRefreshBroadCast(chatId: String?) {
        runCatching {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
                Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", chatId)
            )
        }.onFailure { LiveChatUtil.log(it) }
    }

    // The attributes the app set for conversations, by acknowledgement key or conversation id.
    private val conversationAttributes = ConcurrentHashMap<String, SalesIQConversationAttributes>()

    fun setAttributes(id: String?, attributes: SalesIQConversationAttributes) {
        id ?: return
        conversationAttributes[id] = attributes
    }

    /**
     * Keeps the app's attributes for id; its departments become the channel's departments (call
     * departments for a call) that have the same id or name, and a Bitmap picture becomes Base64.
     */
    fun setAttributes(id: String?, attributes: com.zoho.salesiq.core.modules.conversations.models.SalesIQConversationAttributes, conversationType: ConversationType) {
        val channel = CommonUtil.channel
        val known = (if (conversationType == ConversationType.Audio) channel?.callDepartments else channel?.departments).orEmpty()
        setAttributes(
            id,
            SalesIQConversationAttributes(
                attributes.name,
                attributes.additionalInfo,
                (attributes.displayPicture as? Bitmap)?.toBase64Image() ?: attributes.displayPicture,
                attributes.departments?.mapNotNull { department -> known.firstOrNull { it.id == department.id || it.name == department.name } },
                attributes.customSecretFields
            )
        )
    }

    /** The attributes kept for id itself. */
    fun getRawAttributes(id: String?): SalesIQConversationAttributes? = id?.let { conversationAttributes[it] }

    /** The attributes of id, or of the chat that id is another id of. */
    fun getAttributes(id: String?): SalesIQConversationAttributes? =
        getRawAttributes(id) ?: LiveChatUtil.getChatWithAnyId(id)?.let { getRawAttributes(it.convID) ?: getRawAttributes(it.visitorid) }

    /**
     * The chats with the time of their last message, latest first.
     */
    suspend fun getLastMessageMappedConversations(chats: List<SalesIQChat>): List<SalesIQChat> = chats.onEach { chat ->
        messagesRepository.getLastMessage(chat.chid).data?.serverTime?.let { chat.lastmsgtime = it }
    }.sortedByDescending { it.lastmsgtime }

    /**
     * Opens the chat window of conversationId, or the conversations list when it is null.
     */
    fun open(activity: Activity?, conversationId: String?, isNewTask: Boolean) {
        val context: Context = activity ?: MobilistenInitProvider.application()
        val intent = if (conversationId == null) Intent(context, SalesIQActivity::class.java)
        else Intent(context, ChatActivity::class.java).putExtra("chid", LiveChatUtil.getChatWithAnyId(conversationId)?.chid ?: conversationId)
        if (activity == null || isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }.onFailure { LiveChatUtil.log(it) }
    }

    /**
     * A missed conversation is waiting again once the visitor calls back; others stay as they are.
     */
    fun reOpenMissedConversationIfNeededSync(context: Context, chat: SalesIQChat?): SalesIQChat? {
        if (chat?.status == SalesIQChat.STATUS_MISSED) {
            chat.status = SalesIQChat.STATUS_WAITING
            CursorUtility.syncConversation(chat)
        }
        return chat
    }

    /**
     * True when the brand asks for no chat consent or the visitor gives it in the consent dialog.
     */
    suspend fun validateChatConsent(activity: Activity?): Boolean {
        if (activity == null || !LiveChatUtil.requireChatGDPRConsent()) return true
        val description = Ref.ObjectRef<SpannableString>().apply { element = SpannableString(LiveChatUtil.getChatConsentContent().orEmpty()) }
        return MobilistenCoroutine.dispatchInMain { activity.validateChatConsent(description) }
    }

    private fun isChatComponentEnabled(name: String, default: Boolean = true): Boolean =
        CommonUtil.channel?.chat?.components?.get(name) ?: default

    fun canShowCall(): Boolean = isChatComponentEnabled("call")

    fun canShowEndChat(): Boolean = isChatComponentEnabled("end_chat")

    fun canShowEndChatWhenInQueue(): Boolean = isChatComponentEnabled("end_chat_in_queue")

    fun canShowEndChatWithAgent(): Boolean = isChatComponentEnabled("end_chat_with_operator")

    fun canShowEndChatWithBot(): Boolean = isChatComponentEnabled("end_chat_with_bot")

    fun canShowReopenChat(): Boolean = isChatComponentEnabled("reopen")

    fun canShowQueuePosition(): Boolean = isChatComponentEnabled("queue_position")

    fun getHideEstimatedTimeInQueueLayout(): Boolean = !isChatComponentEnabled("queue_estimated_time")

    fun isFileSharingAllowed(): Boolean = isChatComponentEnabled("file_share")

    fun isGalleryAllowed(): Boolean = isChatComponentEnabled("media_capture") && isChatComponentEnabled("gallery")

    fun isPhotoCapturingAllowed(): Boolean = isChatComponentEnabled("media_capture") && isChatComponentEnabled("photo")

    fun isVideoRecordingAllowed(): Boolean = isChatComponentEnabled("media_capture") && isChatComponentEnabled("video", false)

    fun canAllowFileSharingWhenConnectedToBot(): Boolean = isChatComponentEnabled("file_share_with_bot", false)

    fun canAllowVoiceNoteWhenConnectedToBot(): Boolean = isChatComponentEnabled("voice_note_with_bot", false)

    /** The chat window's title while operators are online: the app's, else the brand's. */
    fun getOnlineTitle(): String? = ZohoSalesIQ.Chat.onlineTitle ?: CommonUtil.channel?.chat?.onlineTitle

    fun getOfflineTitle(): String? = ZohoSalesIQ.Chat.offlineTitle ?: CommonUtil.channel?.chat?.offlineTitle
}
