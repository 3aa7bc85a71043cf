/*
 * Suspends the caller while a consent dialog built with cancelable = false is shown, then resumes
 * with the user's choice. Accepting writes true under "chat_gdpr_consent" in preferences and
 * yields true. Declining yields false and writes nothing.
 */
package com.zoho.livechat.android.modules.conversations.ui

import android.content.Context
import android.text.SpannableString
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.salesiqembed.ktx.getColorAttribute
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * The dialog body is read from description.element when the dialog is built, so it shows whatever
 * the ref holds at that moment.
 */
internal suspend fun Context.validateChatConsent(
    description: Ref.ObjectRef<SpannableString>,
): Boolean = suspendCoroutine {
    MobilistenAlertDialog.display(
        this,
        this.getString(R.string.livechat_gdpr_chatconsent_title),
        description.element,
        this.getString(
            R.string.siq_call_recording_consent_accept,
        ),
        { _, _ ->
            DeviceConfig.getPreferences()?.edit()?.putBoolean("chat_gdpr_consent", true)?.commit()

            // commit writes synchronously before resuming. If getPreferences returns null, the
            // safe-call chain skips the write but still resumes with true.
            it.resume(true)
        },
        null,
        this.getString(
            R.string.siq_call_recording_consent_decline,
        ),
        { _, _ ->
            it.resume(false)
        },
        getColorAttribute(R.attr.siq_chillie_red),
        null,
        null,
        cancelable = false,
    )
}
