/*
 * Asks the backend to leave this conversation as missed, first syncing its question and, for
 * chats, the conversation record. On success it fires the CHAT_MISSED listener, hands the chat
 * looked up again by convID to onComplete, broadcasts a refresh and shows the chat or call offline
 * message. On the embed-online error it discards local data, resyncs forms and may start a new
 * chat when the offline and online form fields match.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getCallOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.orFalse

import kotlinx.coroutines.flow.first

internal suspend fun PreChatFormViewModel.leaveAsMissedConversationCoroutine(salesIQChat: SalesIQChat, question: Message?, conversationType: ConversationType, onComplete: (SalesIQChat?) -> Unit, providedFields: List<Form.Message.Meta.InputCard.Type>, context: Context, onError: (Int) -> Unit) {
    // With no department id nothing is sent and neither callback ever fires.
    if (salesIQChat.deptid.isNullOrEmpty()) return
    val missedQuestion = question ?: run {
        // Takes the first emitted list of stored Question messages and keeps its first entry, or
        // null if there is none.
        val result = getMessagesUseCase.invoke(salesIQChat.convID, salesIQChat.chid, Message.Type.Question)
        (result.data?.first())?.firstOrNull()
    }
    missedQuestion?.let { syncMessageUseCase.invoke(it) }
    if (conversationType == ConversationType.Chat) {
        CursorUtility.syncConversation(salesIQChat)
    }
    // The question text prefers the missed message's content, then the chat's stored question,
    // then an empty string.
    val leaveAsMissedChatResult = leaveAsMissedConversation.invoke(
        salesIQChat.chid,
        salesIQChat.convID,
        salesIQChat.deptid,
        missedQuestion?.content ?: salesIQChat.question ?: "",
        DeviceConfig.getCurrentAppPageTitle(),
        conversationType
    )
    if (leaveAsMissedChatResult.isSuccess) {
        // Success is expected to carry data; its chatId, not the local chid, goes into the refresh
        // broadcast.
        val leaveChatMissedResponse: LeaveMessageResponse = leaveAsMissedChatResult.data!!
        val missedChat = LiveChatUtil.getChatFromConvID(salesIQChat.convID)
        LiveChatUtil.triggerChatListener("CHAT_MISSED", missedChat)
        MobilistenCoroutine.dispatchInMain {
            onComplete(missedChat)
        }
        sendRefreshBroadCast(leaveChatMissedResponse.chatId, salesIQChat.convID, false)
        MobilistenUtil.showToast(
            if (conversationType == ConversationType.Chat)
                CommonUtil.channel.getChatOfflineResponseMessage() else
                CommonUtil.channel.getCallOfflineResponseMessage()
        )
        return
    }
    val error = leaveAsMissedChatResult.error!!
    // Any other error goes to mandatory-field handling under Offline or CallOffline, then falls
    // through to the final error callback.
    if (error.code != SalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline.code) {
        handleMandatoryFieldErrors(if (conversationType == ConversationType.Chat) AppStatus.Offline else AppStatus.CallOffline, salesIQChat.convID, error)
    } else {
        if (conversationType != ConversationType.Chat) {
            // A call starts a new chat only when its offline and online fields match and a
            // question exists; otherwise control falls through to the error report.
            deleteMessagesUseCase.invoke(salesIQChat.chid, Message.Type.Question)
            syncFormsForAppStatusChange(BrandComponent.Call, null, false)
            if (isBothFormFieldsSame(providedFields, AppStatus.CallOffline, AppStatus.CallOnline) && missedQuestion != null) {
                MobilistenCoroutine.dispatchInMain {
                    initiateNewChat(context, salesIQChat, missedQuestion, providedFields, { newChat -> onComplete(newChat) }, onError)
                }
                return
            }
        } else {
            // This chat branch always returns, either starting a new chat or completing with null
            // and no error.
            CursorUtility.deleteConversation(getApplication<Application>().contentResolver, null, salesIQChat.chid, true, false)
            val isTriggeredChat: Boolean = salesIQChat.isTriggeredChat.orFalse()
            syncFormsForAppStatusChange(BrandComponent.Chat, null, isTriggeredChat)
            val isNewChatRequired = isBothFormFieldsSame(providedFields, AppStatus.Offline, AppStatus.Online)
            if (isNewChatRequired) {
                initiateNewChat(context, salesIQChat, missedQuestion, providedFields, { newChat -> onComplete(newChat) }, onError)
                return
            }
            else {
                MobilistenCoroutine.dispatchInMain {
                    onComplete(null)
                }
                return
            }
        }
    }
    // Completes with null first, then reports the error code only when it is non-null.
    MobilistenCoroutine.dispatchInMain {
        onComplete(null)
        error.code?.let { onError(it) }
    }
}
