/*
 * Holds withdrawal limits decoded from JSON, one optional text value per tier.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every tier defaults to null, so a missing key still decodes.
 */
@Serializable
data class WithdrawalLimitsResponseDto(
    @SerialName("tier_0") val tier0: String? = null,
    @SerialName("tier_1") val tier1: String? = null,
    @SerialName("tier_2") val tier2: String? = null,
)
