package com.zoho.livechat.android.modules.conversations.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a message left while no operator could take the chat.
 */
data class LeaveMessageResponse(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("id") val id: String?
)
