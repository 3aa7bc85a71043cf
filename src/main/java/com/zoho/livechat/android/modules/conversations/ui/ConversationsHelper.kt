package com.zoho.livechat.android.modules.conversations.ui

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
            SalesIQChat.STATUS_WAITING -> SalesIQConversation.Chat.Status.WAITING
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
}
