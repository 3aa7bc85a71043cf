package com.lordavo.app.data.notifications.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, type, title and message are required; the link, date and both flags may be absent.
 */
@Serializable
data class NotificationDto(
    val id: Int,
    val type: String,
    val title: String,
    val message: String,
    @SerialName("is_modal") val isModal: Boolean? = null,
    @SerialName("link_title") val linkTitle: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("is_read") val isRead: Boolean? = null,
)
