/*
 * Asks the user for call recording consent and suspends until they answer. The dialog's accept and
 * decline listeners share one continuation, so the function returns true on accept and false on
 * decline.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.Context

import com.zoho.livechat.android.AppResources
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

import kotlin.coroutines.suspendCoroutine

internal suspend fun validateCallRecordingConsent(context: Context, channel: Channel): Boolean {
    // suspendCoroutine is not cancellable, so the caller stays suspended until one of the two
    // listeners resumes it.
    return suspendCoroutine { continuation ->
        val title = context.getString(AppResources.string.siq_call_recording_consent_title)
        // A null or empty consent message from the channel's recording settings falls back to the
        // bundled default text.
        val message = channel.recording?.callConsentMessage.takeIf { it.isNotNullAndEmpty() }
                ?: context.getString(AppResources.string.siq_call_recording_consent_message)
        MobilistenAlertDialog.display(context, title, message,
                context.getString(AppResources.string.siq_call_recording_consent_accept), CallRecordingConsentAcceptListener(continuation),
                negativeButtonText = context.getString(AppResources.string.siq_call_recording_consent_decline),
                negativeButtonListener = CallRecordingConsentDeclineListener(continuation),
                positiveButtonColor = context.getColorAttribute(AppResources.attr.siq_chillie_red),
                cancelable = false)
    }
}
