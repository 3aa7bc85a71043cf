package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One reply of a ticket. Ids are required; text fields default to "" and an absent "files"
 * decodes as an empty list.
 */
@Serializable
data class TicketReplyDetailDto(
    val id: Int,
    @SerialName("admin_id") val adminId: Int? = null,
    @SerialName("user_id") val userId: Int,
    @SerialName("ticket_id") val ticketId: Int,
    val message: String = "",
    @SerialName("user_type") val userType: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("updated_at") val updatedAt: String = "",
    val files: List<TicketFileDto> = emptyList(),
)
