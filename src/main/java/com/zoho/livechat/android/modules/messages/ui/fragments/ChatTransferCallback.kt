/*
 * Receives the outcome of a chat transfer request for a ChatFragment. Success and completion do
 * nothing. An error shows a short toast whose text is chosen from the error code.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.api.ApiResponseCallback
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlinx.coroutines.launch

class ChatTransferCallback(
    private val fragment: ChatFragment,
) : ApiResponseCallback<Unit> {
    override fun onSuccess() = Unit

    override fun onError(
        chatId: String?,
        errorCode: Int,
        errorMessage: String?,
    ) {
        // Runs in the fragment's lifecycleScope, so this work is cancelled once the fragment's
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            MobilistenUtil.showToast(
                when (errorCode) {
                    // Only these two codes get specific messages; every other code falls back to
                    // the general failure string.
                    SalesIQConstants.Error.Codes.NO_ONLINE_USER_IN_DEPARTMENT.code -> fragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure)
                    SalesIQConstants.Error.Codes.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code -> fragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure)
                    else -> fragment.getString(R.string.mobilisten_general_failure_error)
                },
                Toast.LENGTH_SHORT,
            )
        }
    }

    override fun onComplete() = Unit
}
