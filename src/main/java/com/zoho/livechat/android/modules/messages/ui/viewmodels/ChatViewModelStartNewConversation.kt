/*
 * Emits a UI event saying that a conversation is being created.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun ChatViewModel.onCreatingConversation() {
    _uiEvents.tryEmit(ChatViewModel.UiEvent.CreatingConversation)
}
