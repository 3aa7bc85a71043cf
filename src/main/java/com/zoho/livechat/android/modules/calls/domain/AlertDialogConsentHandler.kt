/*
 * Adapts a Boolean callback to the core completion listener by logging the recording-consent
 * answer under the CallApiImpl tag and then passing it unchanged to listener.onResult.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.util.Log
import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener

internal class AlertDialogConsentHandler(private val listener: ZSIQEventCompletionListener<Boolean>) : ((Boolean) -> Unit) {
    override fun invoke(consent: Boolean) {
        Log.d("CallApiImpl","Recording consent: $consent")
        listener.onResult(consent)
    }
}
