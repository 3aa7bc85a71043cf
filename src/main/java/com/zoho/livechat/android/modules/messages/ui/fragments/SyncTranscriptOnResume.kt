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

        chatViewModel.syncMessagesTranscript(
            conversationId = salesIQChat?.convID,
            visitorId = salesIQChat?.visitorid,
            chatId = salesIQChat?.chid,
            rChatId = salesIQChat?.rchatid,
            isTransferredChat = salesIQChat?.status == 7,
            isSyncNotificationRequired = !chatViewModel.isInitialTranscriptCallCompleted(),
            syncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
        )
    }
}
