/*
 * Decodes one past point of an earnings chart from JSON, mapping snake_case keys onto properties.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.FlexibleDoubleSerializer

/**
 * Absent keys decode to null; both amounts use FlexibleDoubleSerializer.
 */
@Serializable
data class EarningChartHistoryPointDto(
    val date: String? = null,
    @SerialName("period_reward")
    @Serializable(with = FlexibleDoubleSerializer::class)
    val periodReward: Double? = null,
    @SerialName("cumulative_reward")
    @Serializable(with = FlexibleDoubleSerializer::class)
    val cumulativeReward: Double? = null,
)
