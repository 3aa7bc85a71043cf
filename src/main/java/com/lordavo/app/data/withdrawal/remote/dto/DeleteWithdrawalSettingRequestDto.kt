/*
 * Request body that names the withdrawal setting to delete by its snake_case id.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteWithdrawalSettingRequestDto(
    @SerialName("withdrawals_setting_id") val withdrawalsSettingId: Int,
)
