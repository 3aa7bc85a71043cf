/*
 * Holds an earnings summary decoded from JSON with kotlinx.serialization; SerialName maps the
 * snake_case keys, and the total and today's profit-and-loss figures go through
 * FlexibleHoldAmountStringSerializer so they end up as strings.
 */
package com.lordavo.app.data.home.remote.dto

import app.serializers.FlexibleHoldAmountStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response that omits any key still decodes, leaving that
 * property null.
 */
@Serializable
data class EarningSummaryDto(
    val range: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class) val total: String? = null,
    val blocks: EarningSummaryBlocksDto? = null,
    @SerialName("pnl_today")
    @Serializable(with = FlexibleHoldAmountStringSerializer::class) val pnlToday: String? = null,
    @SerialName("pnl_today_percent")
    @Serializable(with = FlexibleHoldAmountStringSerializer::class) val pnlTodayPercent: String? = null,
)
