/*
 * Passes each ChatViewModel UI event to the matching ChatFragment handler, acting as the
 * FlowCollector that collectUiEvents gives to uiEvents.collect. Most events map straight to a
 * single fragment call. A few are filtered first by a flag or an error code in the event. Event
 * types not listed fall into the empty else branch and are dropped without any effect.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.FlowCollector

internal class UiEventCollector(private val fragment: ChatFragment) :
    FlowCollector<ChatViewModel.UiEvent> {
    override suspend fun emit(value: ChatViewModel.UiEvent) {
        when (value) {
            is ChatViewModel.UiEvent.DepartmentStatusTurnedOffline -> fragment.handleAppStatus()
            is ChatViewModel.UiEvent.RetrySendingFileSizeLimitExceeded -> {
                // Nothing happens when the size limit was not exceeded.
                if (value.exceeded) {
                    fragment.showFileUploadSizeExceededDialog(false)
                }
            }

            is ChatViewModel.UiEvent.AddMessageComplete -> {
                fragment.onAddMessageComplete(value.tag)
            }

            is ChatViewModel.UiEvent.CreatingConversation -> {
                fragment.handleBottomView()
            }

            is ChatViewModel.UiEvent.PreChatFormQuestionComplete -> {
                if (value.isSuccess) {
                    // A null salesIQChat counts as not triggered. The saved draft is then put back
                    // into the message box after the form is handled.
                    fragment.handlePreChatForm(fragment.salesIQChat?.isTriggeredChat == true)
                    fragment.setMessageInputFieldText(
                        fragment.chatViewHolder.msgEditText,
                        fragment.salesIQChat?.draft
                    )
                } else {
                    // A failed pre-chat question is only logged, and the form and input are left
                    // unchanged.
                    LiveChatUtil.log("Form message sending failed")
                }
            }

            is ChatViewModel.UiEvent.FormComplete -> {
                fragment.onFormComplete()
            }

            is ChatViewModel.UiEvent.MailTranscriptComplete -> {
                // The dialog appears only when a transcript fails with the INVALID_CONVERSATION_ID
                // code. Successes and other failures are ignored, and so is a failure with a null
                // error.
                if (!value.isSuccess && value.error != null && value.error.code == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                    fragment.showErrorDialog(fragment.salesIQChat?.chid, value.error.code)
                }
            }

            is ChatViewModel.UiEvent.LastOperatorMessageReceived -> {
                fragment.onLastOperatorMessageReceived(value.message)
            }

            is ChatViewModel.UiEvent.MultipleChatRestricted -> {
                fragment.onMultipleChatRestrictionResult(value.isRestricted)
            }

            else -> {}
        }
    }
}
