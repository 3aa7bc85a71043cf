/*
 * Parses each realtime call event, a JSON object with a "time" and the call under "data", into a
 * MediaResponse and a plain map of the same data, then launches handleOperations on the
 * application scope. The per-operation handlers pass the change on to ZSIQAVCallHelper: accepted,
 * connected, rejected, ended, missed, queue position and incoming invites. Hold and conversion to
 * chat go only to refreshChatBroadcast. The data-source properties are getters, so every access
 * calls their providers again instead of keeping one object. A single instance is shared through
 * getInstance.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Receives the call events of the realtime channel (one JSON object each: "time" and the call in
 * "data") and turns each into what the AV library and the chat screens must do.
 */
class CallsEventHandler private constructor() {

    /**
     * Each read returns the application-wide coroutine scope, so work launched from onMessage is
     * not tied to any screen.
     */
    internal val appScope
        get() = MobilistenCoroutine.applicationScope

    /**
     * A getter, not a stored field: every access calls the provider again, and the same holds for
     * the remote source below.
     */
    internal val conversationsLocalDataSource: ConversationsLocalDataSource
        get() = ConversationsLocalDataSourceProvider()

    internal val conversationsRemoteDataSource: ConversationsRemoteDataSource
        get() = ConversationsRemoteDataSourceProvider()

    /**
     * Looked up through MessagesRepository.getInstance with the application on every access.
     */
    internal val messagesRepository: MessagesRepository
        get() = MessagesRepository.getInstance(MobilistenInitProvider.application())

    /** Hands one event of the realtime channel on to handleOperations. */
    fun onMessage(event: String) {
        // Text that is not valid JSON, or JSON that is not an object, is dropped silently because
        // runCatching turns the parse exception into null.
        val json = runCatching { JsonParser.parseString(event).asJsonObject }.getOrNull() ?: return
        // An event without a "data" object ends here.
        val data = json.getAsJsonObject("data") ?: return
        // Gson fills fields by reflection, so an unknown operation string leaves operation null
        // despite its non-null type.
        val response = runCatching { DataModule.getGson().fromJson(data, MediaResponse::class.java) }.getOrNull()
        // That case and any decoding failure are logged and the event is dropped.
        if (response?.operation == null) {
            LiveChatUtil.log("Calls: unknown event $event")
            return
        }
        // The same data is also decoded as a plain map for handlers that need fields outside
        // MediaResponse; Gson gives its numbers as Double.
        val messageData: Map<String, Any?> = DataModule.getGson().fromJson(data, object : TypeToken<Map<String, Any?>>() {}.type)
        // time is read only when it is a JSON primitive; a missing field or an object gives null.
        val time = json.get("time")?.takeIf { it.isJsonPrimitive }?.asLong
        // Handling runs asynchronously, so onMessage returns before the event is acted on.
        appScope.launch { handleOperations(response, time, messageData, true) }
    }

    /**
     * The response is not read; every accept event marks the call accepted in the AV library.
     */
    suspend fun handleAcceptOperation(response: MediaResponse) {
        ZSIQAVCallHelper.onCallAccepted()
    }

    /**
     * Moves the AV library's call state to CONNECTED, whoever connected.
     */
    suspend fun handleConnectedOperation(response: MediaResponse) {
        ZSIQAVCallHelper.setCallState(com.zoho.zsiqcore.av.model.enumTypes.CallState.CONNECTED)
    }

    /**
     * The AV library is not told about a hold; only refreshChatBroadcast runs.
     */
    suspend fun handleHoldOperation(response: MediaResponse) {
        refreshChatBroadcast(response)
    }

    /**
     * An operator calls the visitor: the conversation and its messages are fetched, and the AV
     * library shows the incoming call.
     */
    suspend fun handleInviteOperation(response: MediaResponse) {
        // Ref.ObjectRef lets fetchInvitedChat store the chat it finds so the later steps can read
        // it; element stays null if nothing is stored.
        val chat = Ref.ObjectRef<SalesIQChat?>()
        // Order matters: the chat must be fetched before its messages are synced and before its
        // attender and department names are read below.
        fetchInvitedChat(chat, response)
        syncInvitedChatMessages(chat, response)
        // The caller's name comes from the event's operation user, then the chat's attender name,
        // then an empty string.
        ZSIQAVCallHelper.setUserData(
            response.mediaId,
            response.operationUser?.name ?: chat.element?.attenderName.orEmpty(),
            chat.element?.departmentName,
            response.conversationId,
            null,
            null,
            null,
            false
        )
        updateInvitedUserData(response)
        // The incoming call is shown over the current activity when there is one, else with the
        // application context.
        ZSIQAVCallHelper.showIncomingCall(SalesIQApplicationManager.getCurrentActivity() ?: MobilistenInitProvider.application(), true)
    }

    /**
     * The AV library hears of the rejection before the conversation is handed to
     * missRejectedConversation.
     */
    suspend fun handleRejectOperation(response: MediaResponse) {
        ZSIQAVCallHelper.onCallRejected(response.mediaId)
        missRejectedConversation(response)
    }

    /**
     * timestampMs is not read; only the media id goes to updateCallEnd.
     */
    suspend fun handleEndOperation(response: MediaResponse, timestampMs: Long?) {
        ZSIQAVCallHelper.updateCallEnd(response.mediaId, true)
    }

    /**
     * None of the arguments are read; every call reports a missed call to the AV library.
     */
    suspend fun handleMissCancelOperation(response: MediaResponse, timestampMs: Long?, messageData: Map<String, Any?>, isFromWms: Boolean) {
        ZSIQAVCallHelper.onMissed()
    }

    /**
     * Conversion to a chat only refreshes the chat screens through refreshChatBroadcast.
     */
    suspend fun onConvertedAsChat(response: MediaResponse) {
        refreshChatBroadcast(response)
    }

    suspend fun handleDequeueOperation(response: MediaResponse) {
        // An event without queue_position changes nothing.
        val position = response.queuePosition ?: return
        ZSIQAVCallHelper.updateQueueCount(position)
        // The AV library gets the new position even without a conversation id, but the API helper
        // is told only when one is present; for example, position 2 with no id updates only the
        // queue count.
        response.conversationId?.let { MobilistenCallsApisHelper.updateQueuePositionChanged(it, position) }
    }

    /** Reads the call's conversation from the server again. */
    suspend fun updateConversation(response: MediaResponse) {
        // When no local chat matches the conversation id, nothing is synced.
        conversationsLocalDataSource.getChatFromConversationId(response.conversationId)?.let {
            ZSIQAVCallHelper.conversationsRepository.syncConversation(it)
        }
    }

    /**
     * LocalBroadcastManager delivers the "receivelivechat" intent only to receivers registered in
     * this process; accountId is sent under the "conversation_id" extra.
     */
    fun sendBroadcast(chatId: String?, accountId: String?, action: String) {
        LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(
            Intent("receivelivechat").putExtra("message", action).putExtra("chid", chatId).putExtra("conversation_id", accountId)
        )
    }

    companion object {
        /**
         * The instance is built on the first getInstance call, and by lazy's default mode makes
         * that creation thread-safe.
         */
        private val lazyInstance by lazy { CallsEventHandler() }

        @JvmStatic
        fun getInstance(): CallsEventHandler = lazyInstance
    }
}
