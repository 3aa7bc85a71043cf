/*
 * Serializable request body carrying a currency id and an interval string, written under the JSON
 * keys currency_id and interval.
 */
package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletChartRequestDto(
    @SerialName("currency_id") val currencyId: Int,
    @SerialName("interval") val interval: String,
)
