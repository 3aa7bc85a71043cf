/*
 * Syncs a conversation's messages as a reconnection after an update, first waiting out bot typing
 * for triggered bot chats.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.toLongOrZero

import kotlinx.coroutines.delay

private suspend fun syncMessagesAfterUpdate(
    existingConversation: SalesIQChat,
    repository: ConversationsRepository,
    acknowledgementKey: String,
    response: ConversationResponse
) {
    // The wait applies only when the bot flag is set and isTriggeredChat is exactly true, so a
    // null flag skips it.
    if (existingConversation.isBotAttender && existingConversation.isTriggeredChat == true) {
        // Give the bot's typing messages time to finish before syncing
        delay(3000)
        // The typing message count is turned into seconds: a count of 2 adds 2000 ms on top of the
        // fixed 3000 ms.
        val typingTime =
            (repository.messagesLocalDataSource.getTypingMessagesCount(
                acknowledgementKey,
                response.chatId
            ).data as Number?).toLongOrZero() * 1000
        delay(typingTime)
    }
    // Runs after any wait, so a triggered bot chat syncs only once its typing delay has passed.
    repository.messagesRepository.syncMessages(
        acknowledgementKey,
        response.id,
        response.chatId,
        response.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
        shouldSyncWithoutDelay = false
    )
}
