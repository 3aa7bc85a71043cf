package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Chart block with current price, price by interval, change percent and points. */
@Serializable
data class WalletChartDataDto(
    val currency: Int? = null,
    val interval: String? = null,
    @SerialName("now_price") val nowPrice: String? = null,
    @SerialName("price_by_interval") val priceByInterval: String? = null,
    @SerialName("change_percent") val changePercent: String? = null,
    val points: List<WalletChartPointDto>? = null
)
