/*
 * Holds one point of a price chart, with price and time kept as strings.
 */
package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if a point lacks price or time.
 */
@Serializable
data class WalletChartPointDto(
    val price: String,
    val time: String
)
