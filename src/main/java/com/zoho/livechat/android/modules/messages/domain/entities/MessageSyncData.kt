package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * How far the local transcript is known to match the server's, at each end.
 */
data class MessageSyncData(
    val hasMoreDataAvailableAtBottom: Boolean = false,
    val isAllMessagesReceivedFromTop: Boolean = false
)
