/*
 * Tickets-page response envelope; every field defaults to null so missing keys still decode, and
 * errors stays untyped JSON.
 */
package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TicketsListEnvelopeDto(
    val data: PaginatedTicketsDataDto? = null,
    val status: Boolean? = null,
    val message: String? = null,
    val errors: JsonObject? = null,
)
