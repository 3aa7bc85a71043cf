package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Dto per a la moneda d'un mètode de pagament.
 */
@Serializable
data class DepositPaymentMethodCurrencyDto(
    @SerialName("currency_id") val currencyId: Int,
    val alias: String? = null,
    @SerialName("transfer_type") val transferType: JsonElement? = null,
    val metadata: JsonElement? = null,
    @SerialName("sort_order") val sortOrder: Int? = null,
)
