/*
 * Holds the requesting user, the admins (an empty list when the key is absent) and one page of
 * ticket replies.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The replies page decodes from either "ticket_replies" or "ticketReplies", and encodes as
 * "ticket_replies".
 */
@Serializable
data class TicketRepliesBodyDto(
    val user: TicketUserDto,
    val admins: List<TicketUserDto> = emptyList(),
    @SerialName("ticket_replies")
    @JsonNames("ticketReplies")
    val ticketReplies: TicketRepliesPageDto,
)
