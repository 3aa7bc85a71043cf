/*
 * Decodes a conversion quote whose rate, converted amount and commission arrive as strings, while
 * the no-commission values, USD rate, dog_limit and fee list are optional.
 */
package com.lordavo.app.data.exchange.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding still succeeds when the server leaves them out.
 */
@Serializable
data class ExchangeRateResponseDto(
    val rate: String,
    @SerialName("rate_without_commission") val rateWithoutCommission: String? = null,
    val convert: String,
    @SerialName("convert_without_commission") val convertWithoutCommission: String? = null,
    val commission: String,
    @SerialName("rate_usd") val rateUsd: String? = null,
    @SerialName("dog_limit") val dogLimit: Int? = null,
    val fees: List<ExchangeFeeDto>? = null,
)
