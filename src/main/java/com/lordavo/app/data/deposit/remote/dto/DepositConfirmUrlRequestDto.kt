/*
 * Serializable request for a deposit confirmation URL, carrying amount as a string.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositConfirmUrlRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("payment_method") val paymentMethod: Int,
    val amount: String,
    @SerialName("wire_transfer_type") val wireTransferType: String? = null,
)
