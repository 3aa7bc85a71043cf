/*
 * Response to creating a fiat withdrawal; each field defaults to null, so missing keys don't fail
 * decoding.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FiatWithdrawalCreateResponseDto(
    val amount: String? = null,
    @SerialName("transaction_id") val transactionId: Int? = null,
)
