/*
 * Request body for validating a deposit; the amount is sent as a string, the ids as integers, and
 * all three are required.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositValidationRequestDto(
    @SerialName("payment_method") val paymentMethod: Int,
    @SerialName("currency_id") val currencyId: Int,
    val amount: String,
)
