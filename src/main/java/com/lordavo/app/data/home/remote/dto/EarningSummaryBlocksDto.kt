/*
 * Decodes per-category earning summary amounts from JSON, keeping each amount as a String.
 */
package com.lordavo.app.data.home.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serializers.FlexibleHoldAmountStringSerializer

/**
 * Every field passes through FlexibleHoldAmountStringSerializer and defaults to null when its key
 * is absent; only uex_coin needs an explicit key mapping.
 */
@Serializable
data class EarningSummaryBlocksDto(
    @SerialName("uex_coin")
    @Serializable(with = FlexibleHoldAmountStringSerializer::class)
    val uexCoin: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class)
    val staking: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class)
    val saving: String? = null,
    @Serializable(with = FlexibleHoldAmountStringSerializer::class)
    val referral: String? = null,
)
