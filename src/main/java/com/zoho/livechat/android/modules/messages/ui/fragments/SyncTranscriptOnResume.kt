package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

/**
 * Handles resuming transcript sync when the fragment resumes.
 *
 * This function:
 * 1. Checks if the current chat is connected (chatId matches background chat, status 4).
 * 2. Connects to WMS.
 * 3. Syncs the message transcript as a reconnection.
 */
internal fun ChatFragment.syncTranscriptOnResume() {
    // A null salesIQChat fails the status check, so nothing runs even when both chat ids are null.
    val backgroundChatId = DeviceConfig.getConnectedChatIdIfChatWindowInBackground()

    if (backgroundChatId == salesIQChat?.chid &&
        salesIQChat?.status == 4
    ) {
        LDChatConfig.connectToWMS()

        salesIQChat?.chid?.let { chatId ->
            chatViewModel.syncMessagesTranscript(
                conversationId = salesIQChat?.convID,
                visitorId = salesIQChat?.visitorid,
                chatId = chatId,
                wmsChatId = salesIQChat?.rchatid,
                messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
            )
        }
    }
}
