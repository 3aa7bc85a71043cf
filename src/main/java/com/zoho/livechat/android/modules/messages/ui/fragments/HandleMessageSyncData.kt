/*
 * After a sync, refreshes the list from the view model's current messages, if there are any, then
 * tries to mark messages read on the server.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

internal fun ChatFragment.handleMessageSyncData(data: MessageSyncData) {
    val messages = chatViewModel.messagesStateFlow.value
    messages?.let { this.onMessageUpdate(it) }
    this.readMessageInServerIfPossible()
}
