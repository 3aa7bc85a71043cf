/*
 * Describes one file attached to a ticket, mapping the snake_case JSON keys to camelCase
 * properties through SerialName.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketFileDto(
    val id: Int,
    @SerialName("ticket_id") val ticketId: Int? = null,
    @SerialName("ticket_reply_id") val ticketReplyId: Int? = null,
    val filename: String,
    @SerialName("original_name") val originalName: String? = null,
    @SerialName("file_path") val filePath: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
)
