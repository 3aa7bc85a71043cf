package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Validates and sends the message after running callback.
 *
 * @param validationCallback Callback receiving the validation status.
 * @param validationStatus Whether validation passed or not.
 * @param isFormMessage Indicates if the message is a form submission.
 * @param enteredTextMessage The input message.
 * @param errorMessage Optional error message.
 */
internal suspend fun ChatFragment.validateAndSendMessageCore(
    validationCallback: ((Boolean) -> Unit)?,
    validationStatus: Ref.BooleanRef,
    isFormMessage: Boolean,
    enteredTextMessage: Ref.ObjectRef<String?>,
    errorMessage: Ref.ObjectRef<String?>
) {
    // The callback gets the status before anything is sent, including on failure.
    validationCallback?.invoke(validationStatus.element)
    if (validationStatus.element) {
        salesIQChat?.draft = ""
        // With a single department and a known department name, the typed text is shown as its own
        // message.
        if (isFormMessage && Form.Message.hasOnlySingleDepartment(
                chatViewModel.currentFormMessage,
                salesIQChat?.convID
            ) && salesIQChat?.departmentName.isNotNull() && salesIQChat?.departmentName?.isNotEmpty() == true
        ) {
            val newMessage = getNewMessageInstance(
                salesIQChat, enteredTextMessage.element
            )
            newMessage?.let {
                chatViewModel.addMessageAsync(
                    it, isUserAtBottom()
                )
            }
            // The department name is then sent as the form answer instead of the typed text.
            enteredTextMessage.element = salesIQChat?.departmentName
        }
        // Synced on IO before the input is cleared and the message sent.
        withContext(Dispatchers.IO) {
            CursorUtility.syncConversation(salesIQChat)
        }
        chatViewHolder.msgEditText.setText("")
        // A null text sends nothing, though the draft and input are still cleared.
        enteredTextMessage.element?.let {
            if (isFormMessage) {
                sendFormMessage(it)
            } else {
                sendMessage(it)
            }
        }
    } else {
        // The toast appears only when an error message is set.
        errorMessage.element?.let { errorMessage.element?.let { it1 ->
            MobilistenUtil.showToast(
                it1
            )
        } }
    }
}
