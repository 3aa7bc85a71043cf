/*
 * Private suspend helper that asks ZSIQAVCallHelper for a call-recording consent dialog and wires
 * in a NewChatConsentHandler, so an accepted answer starts the new chat.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

private suspend fun showRecordingConsent(
    context: Context,
    viewModel: PreChatFormViewModel,
    salesIQChat: SalesIQChat,
    question: Message,
    providedFields: List<Form.Message.Meta.InputCard.Type>,
    onError : (Int) -> Unit,
    onComplete :(SalesIQChat?) -> Unit): AlertDialog? {
    // The dialog comes straight from the helper and may be null, and completion and errors reach
    // the caller only through the handler's callbacks.
    return ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(context,                
        NewChatConsentHandler(viewModel, context, salesIQChat, question, providedFields, onError, onComplete)
    )
}
