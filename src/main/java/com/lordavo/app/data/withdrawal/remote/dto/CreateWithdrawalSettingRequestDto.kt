/*
 * Request body for creating a withdrawal setting, pairing a payment method id with its metadata
 * object.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateWithdrawalSettingRequestDto(
    @SerialName("payment_method_id") val paymentMethodId: Int,
    val metadata: WithdrawalSettingMetadataDto,
)
