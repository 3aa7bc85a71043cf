/*
 * Serializable wrapper whose required data field holds a paginated transaction page, while status
 * may be omitted.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransactionsListEnvelopeDto(
    val data: PaginatedTransactionDataDto,
    val status: Boolean? = null
)
