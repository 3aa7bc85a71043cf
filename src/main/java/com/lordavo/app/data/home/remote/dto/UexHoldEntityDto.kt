/*
 * Describes one hold record decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties through SerialName; every property is nullable and defaults to null, so a
 * missing key decodes to null rather than failing.
 */
package com.lordavo.app.data.home.remote.dto

import app.serializers.FlexibleDoubleSerializer
import app.serializers.FlexibleHoldAmountStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * amount is kept as a String and usdAmount as a Double, each decoded through its named serializer
 * instead of the default one.
 */
@Serializable
data class UexHoldEntityDto(
    val id: Int? = null,
    @SerialName("currency_id") val currencyId: Int? = null,
    @SerialName("currency_code") val currencyCode: String? = null,
    @SerialName("currency_from") val currencyFrom: String? = null,
    @SerialName("currency_to") val currencyTo: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class) val amount: String? = null,
    @SerialName("usd_amount") @Serializable(with = FlexibleDoubleSerializer::class) val usdAmount: Double? = null,
    @SerialName("expired_at") val expiredAt: String? = null,
    @SerialName("unlock_at") val unlockAt: String? = null,
    val reason: String? = null,
)
