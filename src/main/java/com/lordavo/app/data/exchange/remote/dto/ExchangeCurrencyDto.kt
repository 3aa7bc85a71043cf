/*
 * Decodes a currency entry from JSON: id through decimal must be present, while type, balance,
 * balance_usd and is_base fall back to null when absent, and balances stay strings.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeCurrencyDto(
    val id: Int,
    val code: String,
    val name: String,
    val symbol: String,
    val logo: String,
    @SerialName("decimal") val decimal: Int,
    val type: String? = null,
    val balance: String? = null,
    @SerialName("balance_usd") val balanceUsd: String? = null,
    @SerialName("is_base") val isBase: Boolean? = null,
)
