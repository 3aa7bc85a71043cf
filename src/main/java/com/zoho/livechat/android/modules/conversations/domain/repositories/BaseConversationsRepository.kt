/*
 * Declares the contract that conversation use cases call for starting, joining, missing, leaving,
 * syncing and clearing conversations, and for drafts, transcripts, flow messages, form input data
 * and boolean chat-component preferences. Every suspend method returns a nullable SalesIQResult,
 * so callers must handle a null result as well as the result itself. The non-suspend methods
 * return a non-null result and can be called outside a coroutine. Each use case shown here wraps
 * exactly one method and passes its arguments through unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

/**
 * Internal, so only code in the same module can implement or call it.
 */
internal interface BaseConversationsRepository {
    /**
     * isCancelledCall is forwarded from MissConversationUseCase, which passes false when its
     * caller leaves it out.
     */
    suspend fun missConversation(conversationId: String, isCancelledCall: Boolean): SalesIQResult<Unit>?
    suspend fun startConversation(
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
    ): SalesIQResult<Unit>?

    suspend fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse>?
    suspend fun joinConversation(chatId: String, conversationId: String, question: String? = null, questionTime: String? = null): SalesIQResult<Unit>?
    suspend fun saveDraftMessage(chatId: String, message: String?): SalesIQResult<Unit>?
    suspend fun updateConversation(
        chatId: String,
        unreadCount: Int? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras? = null
    ): SalesIQResult<Unit>?
    suspend fun syncConversation(salesIQChat: SalesIQChat): SalesIQResult<Unit>?
    suspend fun clearConversationsExcept(availableConversationIds: List<String>): SalesIQResult<Boolean>?
    suspend fun mailTranscript(conversationId: String): SalesIQResult<Unit>?
    fun getLatestConversationTime(chatId: String): SalesIQResult<Long>
    /**
     * The only key is the input-card field type and there is no chat id, so the result is not tied
     * to one conversation.
     */
    fun getAvailableFormInputData(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String>
    /**
     * The type parameter is the nested Type of GetFlowMessageUseCase, so this interface depends on
     * that use case class.
     */
    fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String>
    /**
     * Write counterpart of getLatestConversationTime, and both are keyed by chatId.
     */
    fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit>
    fun updateChatComponentPreference(preferenceKey: PreferenceKey, value: Boolean): SalesIQResult<Unit>
    /**
     * GetChatComponentPreferenceUseCase passes false as defaultValue unless its caller supplies
     * one.
     */
    fun getChatComponentPreference(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean>
    /**
     * Takes no chat id, so it acts on the whole cache rather than on a single conversation.
     */
    fun clearCachedJoinedConversationIds(): SalesIQResult<Unit>
    suspend fun loadDraftWithAvailableInputData(chatId: String): SalesIQResult<Unit>?

}
