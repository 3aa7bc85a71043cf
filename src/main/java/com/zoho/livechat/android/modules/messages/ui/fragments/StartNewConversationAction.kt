/*
 * Acts as a no-argument function that continues starting a new conversation once a form message is
 * current: it starts the chat directly, sends a conversational pre-chat question, or opens the
 * pre-chat form.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref

/*
 * Callback invoked when creating a new conversation.
 * Decides whether pre-chat form should be shown
*/
internal class StartNewConversationAction(
    private val fragment: ChatFragment,
    private val insertMessage: Boolean,
    private val question: Ref.ObjectRef<Message>,
    private val chat: SalesIQChat
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Nothing happens when chatViewModel has no current form message.
            chatViewModel.currentFormMessage?.let { formMessage ->

                if (Form.Message.hasOnlySingleDepartment(formMessage,salesIQChat?.convID)) {
                    if (insertMessage) {
                        chatViewModel.addMessageBlocking(question.element)
                    }

                    startConversation(chat)

                } else if (CommonUtil.channel?.formType == Form.Type.Conversational) {
                    sendPreChatFormQuestion(question.element)

                } else {
                    // A null isTriggeredChat counts as false here.
                    handlePreChatForm(chat.isTriggeredChat == true)
                }

            }
        }
    }
}
