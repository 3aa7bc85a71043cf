package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * One ticket. The id reads "id" or "ticket_id"; ids and status are required, text fields default
 * to "" and an absent "files" decodes as an empty list.
 */
@Serializable
data class TicketDetailDto(
    @SerialName("id") @JsonNames("ticket_id") val ticketId: Int,
    @SerialName("admin_id") val adminId: Int? = null,
    @SerialName("user_id") val userId: Int,
    @SerialName("ticket_status_id") val ticketStatusId: Int,
    val subject: String = "",
    val message: String = "",
    val code: String = "",
    val priority: String = "",
    @SerialName("last_reply") val lastReply: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("updated_at") val updatedAt: String = "",
    val files: List<TicketFileDto> = emptyList(),
)
