package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

/**
 * Envelope of GET transactions/by-id/{id}; data is required.
 */
@Serializable
data class TransactionDetailResponseDto(
    val data: TransactionDetailsDto,
    val status: Boolean? = null,
)
