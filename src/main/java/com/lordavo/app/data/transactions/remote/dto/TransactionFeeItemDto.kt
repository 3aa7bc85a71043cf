/*
 * Describes one fee entry decoded by kotlinx.serialization: amount and currency_id must be
 * present, while type and percent become null when absent.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionFeeItemDto(
    @SerialName("amount") val amount: String,
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("type") val type: String? = null,
    @SerialName("percent") val percent: String? = null,
)
