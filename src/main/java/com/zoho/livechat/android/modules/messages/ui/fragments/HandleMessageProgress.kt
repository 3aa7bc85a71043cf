/*
 * Sends each message's progress to its adapter row as an item change that carries a payload.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter

internal fun ChatFragment.handleMessageProgress(progresses: List<MessageProgress>) {
    for (progress in progresses) {
        // The -1 covers both a missing adapter and a message not in the list; those progresses are
        // skipped.
        val position = messagesAdapter?.getPosition(progress.messageId) ?: -1
        if (position != -1) {
            messagesAdapter?.notifyItemChanged(position, listOf(MessagesAdapter.Payload.Progress, progress.messageId, progress.progress))
        }
    }
}
