/*
 * Serializes a quote request body: source and target currency ids plus the amount, which is sent
 * as a string.
 */
package com.lordavo.app.data.orders.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderQuoteRequestDto(
    @SerialName("from_currency_id") val fromCurrencyId: Int,
    @SerialName("to_currency_id") val toCurrencyId: Int,
    @SerialName("amount") val amount: String,
)
