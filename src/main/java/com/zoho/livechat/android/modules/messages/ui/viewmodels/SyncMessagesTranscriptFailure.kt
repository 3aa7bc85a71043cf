/*
 * Reports a failed transcript sync by calling the optional callback with false.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

private fun notifySyncMessagesTranscriptFailed(onComplete: ((isSuccess: Boolean) -> Unit)?) {
    onComplete?.invoke(false)
}
