/*
 * Builds the JSON body for updating one withdrawal setting.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must always be given.
 */
@Serializable
data class UpdateWithdrawalSettingRequestDto(
    @SerialName("withdrawals_setting_id")
    val withdrawalsSettingId: Int,
    val metadata: WithdrawalSettingMetadataDto,
)
