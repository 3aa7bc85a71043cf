package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of GET transactions. Absent paging numbers decode as the first of one empty page;
 * nextPageUrl is null on the last page.
 */
@Serializable
data class PaginatedTransactionDataDto(
    @SerialName("current_page") val currentPage: Int = 1,
    val data: List<TransactionDto> = emptyList(),
    @SerialName("last_page") val lastPage: Int = 1,
    @SerialName("per_page") val perPage: Int = 0,
    val total: Int = 0,
    @SerialName("next_page_url") val nextPageUrl: String? = null,
)
