/*
 * Carries default savings rate percentages, read from snake_case keys with kotlinx.serialization.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three default percents are required, while an absent currency_default_rates decodes to an
 * empty map.
 */
@Serializable
data class SavingsConfigDto(
    @SerialName("default_metal_rate_percent") val defaultMetalRatePercent: Double,
    @SerialName("default_crypto_rate_percent") val defaultCryptoRatePercent: Double,
    @SerialName("default_fiat_rate_percent") val defaultFiatRatePercent: Double,
    @SerialName("currency_default_rates") val currencyDefaultRates: Map<String, Double> = emptyMap(),
)
