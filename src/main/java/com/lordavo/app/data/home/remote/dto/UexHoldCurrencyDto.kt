/*
 * Holds one currency's holding entry decoded from JSON with kotlinx.serialization, with SerialName
 * mapping the snake_case keys to properties.
 */
package com.lordavo.app.data.home.remote.dto

import app.serializers.FlexibleDoubleSerializer
import app.serializers.FlexibleHoldAmountStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount stays a String through FlexibleHoldAmountStringSerializer, while usdAmount becomes a
 * Double through FlexibleDoubleSerializer; each field defaults to null, so missing keys decode to
 * null.
 */
@Serializable
data class UexHoldCurrencyDto(
    @SerialName("currency_id") val currencyId: Int? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
    @SerialName("currency_from") val currencyFrom: String? = null,
    @SerialName("currency_to") val currencyTo: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class) val amount: String? = null,
    @SerialName("usd_amount")
    @Serializable(with = FlexibleDoubleSerializer::class) val usdAmount: Double? = null,
)
