/*
 * Request body of currency id, integer amount and payment method; the empty default metadata is
 * left out unless Json encodes defaults.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositCreateRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    val amount: Int,
    @SerialName("payment_method") val paymentMethod: Int,
    val metadata: Map<String, String> = emptyMap(),
)
