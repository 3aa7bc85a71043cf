/*
 * Decodes one forecast point of an earnings chart from JSON, mapping snake_case keys onto
 * properties.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.FlexibleDoubleSerializer

/**
 * Each property defaults to null, so absent keys still decode; numbers use
 * FlexibleDoubleSerializer rather than the standard Double decoding.
 */
@Serializable
data class EarningChartForecastPointDto(
    val date: String? = null,
    @SerialName("projected_balance")
    @Serializable(with = FlexibleDoubleSerializer::class)
    val projectedBalance: Double? = null,
    @SerialName("period_reward")
    @Serializable(with = FlexibleDoubleSerializer::class)
    val periodReward: Double? = null,
    @SerialName("cumulative_reward")
    @Serializable(with = FlexibleDoubleSerializer::class)
    val cumulativeReward: Double? = null,
)
