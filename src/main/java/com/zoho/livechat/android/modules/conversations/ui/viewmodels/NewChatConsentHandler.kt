/*
 * Runs after a consent prompt, and only an accepted answer starts a new chat through the view
 * model with the stored chat, question and provided fields.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.content.Context

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class NewChatConsentHandler(
    private val viewModel: PreChatFormViewModel,
    private val context: Context,
    private val salesIQChat: SalesIQChat,
    private val question: Message,
    private val providedFields: List<Form.Message.Meta.InputCard.Type>,
    private val onError : (Int) -> Unit,
    private val onComplete :(SalesIQChat?) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(accepted: Boolean) {
        // A decline makes no call, so neither onComplete nor onError is invoked.
        if(accepted) {
            // onComplete is wrapped in ChatCompletionCallback so the view model receives it as a
            // function object.
            viewModel.initiateNewChatCall(
                context,
                salesIQChat,
                question,
                providedFields,
                ChatCompletionCallback(onComplete),
                onError
            )
        }
    }
}
