package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Detalle de la moneda en la respuesta del fee: `id + code + amount`.
 */
@Serializable
data class WithdrawalFeeCurrencyDto(
    @SerialName("id") val id: Int,
    @SerialName("code") val code: String,
    @SerialName("amount") val amount: String,
)
