/*
 * Emits a UI event telling whether a pre-chat form question succeeded.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun ChatViewModel.onPreChatFormQuestionComplete(isSuccess: Boolean) {
    _uiEvents.tryEmit(ChatViewModel.UiEvent.PreChatFormQuestionComplete(isSuccess))
}
