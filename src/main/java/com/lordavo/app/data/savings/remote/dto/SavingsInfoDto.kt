/*
 * Pairs account and rewards data; a missing key decodes to null.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SavingsInfoDto(
    val saving: SavingsAccountInfoDto? = null,
    val rewards: SavingsRewardsDto? = null
)
