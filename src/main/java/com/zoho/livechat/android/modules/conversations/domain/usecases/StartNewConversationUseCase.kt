/*
 * Starts a conversation through the repository; questionEntity, the call listener and
 * onCreatingConversation default to null. The order of the arguments changes on the way: this
 * invoke takes attenderEmail and attenderId before pageTitle, but the repository receives
 * pageTitle first, so both lists must be kept in step. A null result becomes a failure reading "No
 * result".
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal class StartNewConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(
        acknowledgementKey: String,
        question: String?,
        departmentId: String,
        conversationType: ConversationType,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        pageTitle: String?,
        questionEntity: Message? = null,
        zsiqavStartCallListener: ZSIQAVStartCallListener? = null,
        onCreatingConversation: (() -> Unit)? = null
    ): SalesIQResult<Unit> = conversationsRepository.startConversation(
        acknowledgementKey, question, departmentId, conversationType, isTriggeredChat, isBot,
        pageTitle, attenderEmail, attenderId, questionEntity, zsiqavStartCallListener, onCreatingConversation
    ) ?: SalesIQResult.failure(SalesIQResult.Error("No result"))
}
