package com.zoho.livechat.android.modules.conversations.domain.entities

import com.zoho.livechat.android.modules.core.domain.entities.Channel

/**
 * The attributes the app set for a conversation (ZohoSalesIQ's SalesIQConversationAttributes), as
 * the library keeps them: the departments are the channel's that the app named.
 */
data class SalesIQConversationAttributes(
    val name: String? = null,
    val additionalInfo: String? = null,
    val displayPicture: Any? = null,
    val departments: List<Channel.Department>? = null,
    val customSecretFields: Map<String, String>? = null
) {
    /** The picture as Base64 data when it was given as an image (not as a URL). */
    val encodedDisplayPicture: String?
        get() = (displayPicture as? String)?.takeIf { it.startsWith("data:image") }?.substringAfter("base64,")

    /**
     * These departments as latestDepartments (the channel's departments now) have them; null when
     * none of them is there any more.
     */
    fun getLatestStatusDepartments(latestDepartments: List<Channel.Department>): List<Channel.Department>? =
        departments?.mapNotNull { department -> latestDepartments.firstOrNull { it.id == department.id } }?.takeIf { it.isNotEmpty() }
}
