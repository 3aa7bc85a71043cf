package com.lordavo.app.data.wallets.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Stats block: supply, market_cap, total_supply. */
@Serializable
data class WalletAboutStatsDto(
    val supply: Double? = null,
    @SerialName("market_cap") val marketCap: Double? = null,
    @SerialName("total_supply") val totalSupply: Double? = null
)
