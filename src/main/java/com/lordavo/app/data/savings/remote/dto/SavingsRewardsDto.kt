/*
 * Holds savings reward totals decoded from snake_case JSON keys: yearly, daily and all-time
 * totals, plus fiat, crypto and metal daily rewards in USD.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to 0.0, so a missing key decodes as zero rather than failing.
 */
@Serializable
data class SavingsRewardsDto(
    @SerialName("total_reward_yearly") val totalRewardYearly: Double = 0.0,
    @SerialName("total_reward_daily") val totalRewardDaily: Double = 0.0,
    @SerialName("amount_all_time_rewards") val amountAllTimeRewards: Double = 0.0,
    @SerialName("fiat_daily_reward_in_usd") val fiatDailyRewardInUsd: Double = 0.0,
    @SerialName("crypto_daily_reward_in_usd") val cryptoDailyRewardInUsd: Double = 0.0,
    @SerialName("metal_daily_reward_in_usd") val metalDailyRewardInUsd: Double = 0.0
)
