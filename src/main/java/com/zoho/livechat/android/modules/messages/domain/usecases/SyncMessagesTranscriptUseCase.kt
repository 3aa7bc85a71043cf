/*
 * Reads a chat's transcript again from the server through the repository, and returns how far each
 * end is in sync.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class SyncMessagesTranscriptUseCase(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Why the transcript is read again.
     */
    enum class MessageSyncType { Initial, Top, Bottom, Reconnection, ScrollToMessage, LoadMore }

    /**
     * Passes null toTime, null limit and true for shouldSyncWithoutDelay, so callers set only the
     * start time, the direction and the reason. With all defaults it is an initial, non-top sync
     * with no start time.
     */
    suspend operator fun invoke(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        wmsChatId: String?,
        fromTime: Long? = null,
        isTopSync: Boolean = false,
        messageSyncType: MessageSyncType = MessageSyncType.Initial
    ): SalesIQResult<MessageSyncData> = messagesRepository.syncMessages(
        acknowledgementKey, conversationId, chatId, wmsChatId, fromTime, null, null, isTopSync, messageSyncType, true
    )
}
