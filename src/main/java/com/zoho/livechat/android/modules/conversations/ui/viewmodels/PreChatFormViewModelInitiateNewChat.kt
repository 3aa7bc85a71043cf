package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.ktx.getChatOfflineResponseMessage
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.firstOrNull

/**
 * Initiates a new chat.
 *
 * This function handles creating a new conversation, retrieving the stored chat,
 * notifying about chat creation status, and handling any errors during the process.
 */
internal suspend fun PreChatFormViewModel.initiateNewChatFlow(
    salesIQChat: SalesIQChat,
    message: Message?,
    onComplete: (success: Boolean, chat: SalesIQChat?) -> Unit,
    providedFields: List<Form.Message.Meta.InputCard.Type>,
    context: Context,
    onError: (formRestriction: Int) -> Unit
) {
    // Without a department id no conversation is started and nothing is synced; the caller gets
    // failure with a null chat.
    val deptid = salesIQChat.deptid
    if (deptid == null) {
        invokeCallback(onComplete, false, null)
        return
    }

    // Sync message
    message?.let { syncMessageUseCase(it) }
    // The local conversation is stored before the create request, so the failure branch below has
    // a row to delete by chid.
    CursorUtility.syncConversation(salesIQChat)

    // Create new conversation; without a message content, the first question message of the chat is used
    val result = startNewConversationUseCase(
        salesIQChat.convID,
        message?.content ?: getMessagesUseCase(salesIQChat.convID, salesIQChat.chid, Message.Type.Question).data
            ?.firstOrNull()?.firstOrNull()?.content ?: "",
        deptid,
        ConversationType.Chat,
        salesIQChat.isTriggeredChat.orFalse(),
        false,
        null,
        null,
        DeviceConfig.getCurrentAppPageTitle()
    )

    // Handle the result of creating the conversation
    when {
        result.isSuccess -> {
            // Successfully created the conversation, retrieve the stored chat
            val updatedChat = LiveChatUtil.getChatWithAnyId(salesIQChat.convID)
            // The callback fires before the toast and brand sync, so the caller sees success even
            // for a status 3 chat. updatedChat may be null if the lookup finds nothing.
            invokeCallback(onComplete, true, updatedChat)

            // If chat is offline, show offline message and sync brand status
            if (updatedChat?.status == 3) {
                MobilistenUtil.showToast(
                    getChatOfflineResponseMessage(CommonUtil.channel)
                )
                syncBrandStatusUseCase(BrandComponent.Chat)
            }
            return
        }

        else -> {
            // Handle error in creating the conversation
            val error = result.error!!

            // Delete the local conversation
            CursorUtility.deleteConversation(
                application.contentResolver,
                null,
                salesIQChat.chid,
                true,
                false
            )

            // Only the embed-offline error can turn into a missed conversation; every other error
            // goes through mandatory-field handling and then the failure callback.
            if (error.code == SalesIQError.Conversations.CannotCreateNewConversationAsEmbedIsOffline.code) {
                // If the error indicates that the embed is offline, sync form fields
                syncFormsForAppStatusChange(BrandComponent.Chat, null, salesIQChat.isTriggeredChat.orFalse())

                // Check if forms are identical and leave as missed conversation if necessary
                if (providedFields.isBothFormFieldsSame(AppStatus.Online, AppStatus.Offline)) {
                    // The local row was already deleted above. Success here means a non-null
                    // missed chat.
                    leaveAsMissedConversation(
                        context,
                        salesIQChat,
                        message,
                        providedFields,
                        ConversationType.Chat,
                        { missedChat ->
                            onComplete(missedChat != null, missedChat)
                        },
                        onError
                    )
                    // Returning skips the failure callback below, so onComplete is called only
                    // once, by leaveAsMissedConversation.
                    return
                }
            } else {
                // Handle mandatory field or other errors
                handleMandatoryFieldErrors(AppStatus.Online, salesIQChat.convID, error)
            }

            // Invoke callback with failure status
            invokeCallback(onComplete, false, null)
            return
        }
    }
}
