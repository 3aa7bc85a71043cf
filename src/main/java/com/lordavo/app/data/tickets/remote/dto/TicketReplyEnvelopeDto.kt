/*
 * Models the response envelope for a ticket reply. Every field defaults to null, so JSON with any
 * key missing still deserializes.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TicketReplyEnvelopeDto(
    val data: TicketReplyDetailDto? = null,
    val status: Boolean? = null,
    val message: String? = null,
    val errors: JsonObject? = null,
)
