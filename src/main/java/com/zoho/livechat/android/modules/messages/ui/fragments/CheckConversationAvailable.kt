/*
 * Suspending check that ends the chat screen when its chat cannot be found. The chat lookup runs
 * on the IO dispatcher, then execution resumes in the caller's context, where strings are read and
 * the dialog is shown. If the lookup returns null, the keyboard is hidden and an alert is shown.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.AppResources
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.checkConversationAvailable() {
    // resolveCurrentChat tries the conversation id and then the chat id, so the alert appears only
    // when both lookups return null.
    val chat = withContext(Dispatchers.IO) {
        resolveCurrentChat()
    }
    if (chat.isNull()) {
        val message = getString(AppResources.string.mobilisten_conversation_unavailable)
        val buttonText = getString(AppResources.string.mobilisten_common_okay)
        // A fragment's view is null before its view is created or after it is destroyed, so the
        // keyboard is hidden only when a view exists.
        if (view.isNotNull()) {
            LiveChatUtil.hideKeyboard(view)
        }

        // Closing the dialog either way leaves the chat screen
        this.showAlertDialog(
            message,
            buttonText,
            DialogInterface.OnClickListener { dialog, which ->
                activity?.finish()
            },
            DialogInterface.OnDismissListener { dialog ->
                activity?.finish()
            },
        )
    }
}
