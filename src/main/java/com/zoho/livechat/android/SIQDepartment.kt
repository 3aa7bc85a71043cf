package com.zoho.livechat.android

import com.zoho.livechat.android.modules.conversations.models.CommunicationMode

/**
 * A department as shown to the app: who can take chats and how busy it is.
 */
data class SIQDepartment(
    val id: String,
    val name: String,
    val available: Boolean,
    val displayName: String?,
    val isEngaged: Boolean,
    val queueSize: Long,
    val currentQueueSize: Long,
    val communicationMode: CommunicationMode?
)
