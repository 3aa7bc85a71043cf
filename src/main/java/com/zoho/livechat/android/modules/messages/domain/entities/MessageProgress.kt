package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * Transfer progress of a message's file, in percent.
 */
data class MessageProgress(val messageId: String, val progress: Int)
