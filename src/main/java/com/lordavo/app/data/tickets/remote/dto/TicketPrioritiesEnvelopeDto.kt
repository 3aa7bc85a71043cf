/*
 * Wraps the ticket-priorities response, keeping data as an untyped JsonObject; each field defaults
 * to null when absent.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TicketPrioritiesEnvelopeDto(
    val data: JsonObject? = null,
    val status: Boolean? = null,
    val message: String? = null,
    val errors: JsonObject? = null,
)
