/*
 * Response wrapper: data has no default, so decoding fails when it's missing.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransactionMetadataResponseDto(
    val data: TransactionMetadataDto,
    val status: Boolean? = null,
)
