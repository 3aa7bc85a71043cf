/*
 * Updates the chat input when the edit-or-reply message changes, and each call first resets the
 * send and action button states. A null message shows the separator and collapses the edit/reply
 * layout to height 0.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.show

internal class EditOrReplyStateHandler(private val fragment: ChatFragment) {

    fun onMessage(message: Message?) {
        fragment.setSendInputButtonState(false)
        fragment.setActionButtonState()
        if (message.isNull()) {
            fragment.chatViewHolder.separatorView.show()
            fragment.chaneEditReplyLayoutHeight(0f)
            // Saved original content takes priority over everything else; the input is cleared
            // only when nothing is saved and the chat status is 2.
            if (!fragment.chatViewModel.originalMessageContent.value.isNullOrEmpty()) {
                fragment.chatViewHolder.msgEditText.let {
                    it.setText(fragment.chatViewModel.originalMessageContent.value.toString())
                    // Moves the cursor to the end of the restored text.
                    it.setSelection(it.length())
                }
            } else if (fragment.salesIQChat?.status == 2) {
                fragment.chatViewHolder.msgEditText.setText(null)
            }
        }
    }
}
