package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

private suspend fun ChatViewModel.runSyncMessages(typingDelayInSeconds: Long?, messages: List<Message>) {
    // Null delay syncs each message directly, with no typing status.
    if (typingDelayInSeconds == null) {
        for (item in messages) {
            syncMessage(item)
        }
    } else {

        // We have to first add the messages
        addMessages(messages, true)

        for (item in messages) {

            // Show the typing status for the message, wait, then clear it
            updateMessageTypingStatus(item.chatId, item.id, true)
            // A message's own typingDelay overrides the default; 2 seconds waits 2000 ms.
            val delayInSeconds = item.meta?.typingDelay ?: typingDelayInSeconds
            delay(delayInSeconds * 1000)

            updateMessageTypingStatus(item.chatId, item.id)
        }
    }
}
