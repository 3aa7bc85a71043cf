package com.zoho.livechat.android.modules.messages.ui.fragments

/** Handles a triggered chat for the current conversation after a message update. */
internal suspend fun ChatFragment.onMessageUpdateTrigger() {
    // Reads the conversation id current at call time.
    this.onTriggeredChatReceived(this.currentConversationId)
}
