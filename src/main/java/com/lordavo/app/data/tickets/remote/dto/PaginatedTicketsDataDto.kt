package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A page of tickets; the list reads "data" or "tickets". Absent paging numbers decode as the
 * first of one empty page.
 */
@Serializable
data class PaginatedTicketsDataDto(
    @SerialName("data") @JsonNames("tickets") val tickets: List<TicketDetailDto> = emptyList(),
    @SerialName("current_page") val currentPage: Int = 1,
    @SerialName("last_page") val lastPage: Int = 1,
    val total: Int = 0,
    @SerialName("per_page") val perPage: Int = 0,
)
