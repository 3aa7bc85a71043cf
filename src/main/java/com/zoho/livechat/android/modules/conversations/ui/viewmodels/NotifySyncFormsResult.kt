/*
 * Hands the sync result straight to the callback, with no thread switch.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

internal suspend fun PreChatFormViewModel.notifySyncFormsResult(callback: (Boolean) -> Unit, isSynced: Boolean) {
    callback.invoke(isSynced)
}
