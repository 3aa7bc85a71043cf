package com.lordavo.app.data.tickets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of replies. Absent paging numbers decode as the first of one empty page; the page URLs
 * may be null.
 */
@Serializable
data class TicketRepliesPageDto(
    @SerialName("current_page") val currentPage: Int = 1,
    val data: List<TicketReplyDetailDto> = emptyList(),
    @SerialName("last_page") val lastPage: Int = 1,
    val total: Int = 0,
    @SerialName("per_page") val perPage: Int = 0,
    @SerialName("next_page_url") val nextPageUrl: String? = null,
    @SerialName("prev_page_url") val prevPageUrl: String? = null,
)
