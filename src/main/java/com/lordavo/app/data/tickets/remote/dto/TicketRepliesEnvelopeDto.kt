/*
 * Wraps a ticket-replies response in optional data, a status flag, a message and an errors object.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field defaults to null, so a response carrying any subset of these keys still decodes.
 */
@Serializable
data class TicketRepliesEnvelopeDto(
    val data: TicketRepliesBodyDto? = null,
    val status: Boolean? = null,
    val message: String? = null,
    val errors: JsonObject? = null,
)
