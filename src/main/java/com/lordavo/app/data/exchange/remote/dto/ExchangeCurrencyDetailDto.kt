/*
 * Decodes currency details from JSON; every field but network is required, so a missing one makes
 * decoding fail.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExchangeCurrencyDetailDto(
    val id: Int,
    val code: String,
    val name: String,
    val symbol: String,
    val logo: String,
    @SerialName("decimal") val decimal: Int,
    val network: String? = null,
)
