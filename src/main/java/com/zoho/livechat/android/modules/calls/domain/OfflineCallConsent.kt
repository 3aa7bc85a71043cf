/*
 * Shows an operators-unavailable alert dialog and suspends until the user responds. The positive
 * button returns true, while the negative button or a dismissal returns false.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun askForOfflineCallConsent(context: Context) = suspendCoroutine<Boolean> {
    // Cleared after the first answer, because resuming a suspendCoroutine continuation a second
    // time throws IllegalStateException.
    var continuation: Continuation<Boolean>? = it

    // Resumes only once; later clicks and the dismiss that follows a click are ignored
    fun resume(isConsentGiven: Boolean) {
        continuation?.resume(isConsentGiven)
        continuation = null
    }

    // The listeners fire after this block returns. The coroutine stays suspended until one fires,
    // and cancelling the caller does not end the wait.
    MobilistenAlertDialog.display(
        context = context,
        title = context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
        messageText = context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
        positiveButtonText = context.getString(R.string.siq_call_operators_unavailable_positive_button),
        positiveButtonListener = { _, _ ->
            resume(true)
        },
        null,
        negativeButtonText = context.getString(R.string.siq_call_operators_unavailable_negative_button),
        negativeButtonListener = { _, _ ->
            resume(false)
        },
        onDismissListener = { _ ->
            resume(false)
        }
    )
}
