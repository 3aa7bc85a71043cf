/*
 * Collects message list emissions for a chat view model and publishes each list to the messages
 * state flow. A separate coroutine clears the reply or edit action when its target message has
 * been deleted. It also records the first message delivery after the initial transcript call.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MessagesCollector<T>(
    private val scope: CoroutineScope,
    private val model: ChatViewModel
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        // Starts a new coroutine on the given scope without waiting for it, so the state flow
        // below can update before this check finishes.
        scope.launch {
            this@MessagesCollector.model.apply {
                // Matches either the message being replied to or the one being edited.
                val existReplyMessageInnerMessage = value.find { it.uniqueID == replyMessageUId.value || it.uniqueID == currentEditMessage.value?.uniqueID }
                if (existReplyMessageInnerMessage?.isDeleted == true) {
                    resetMessageActionState()
                }
            }

        }
        model.messagesMutableStateFlow.value = value

        // Sets the flag only after the initial transcript call has completed and while the flag is
        // still false.
        if (model.isInitialTranscriptCallCompleted() && !model.isMessagesReceivedAfterFirstApi()) {
            model.setMessagesReceivedAfterFirstApi(true)
        }
    }
}
