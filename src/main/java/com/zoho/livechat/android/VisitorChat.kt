package com.zoho.livechat.android

/**
 * The legacy public view of a conversation.
 */
class VisitorChat(
    val chatID: String?,
    val visitorID: String?,
    val question: String?,
    val departmentName: String?,
    val attenderName: String?,
    val attenderEmail: String?,
    val chatStatus: String?,
    val unreadCount: Int
)
