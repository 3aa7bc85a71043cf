/*
 * Ties a user to one withdrawal payment method's data, decoded from JSON.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required; the snake_case keys map to camelCase properties.
 */
@Serializable
data class WithdrawalSettingDto(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("payment_method_data") val paymentMethodData: WithdrawalSettingPaymentMethodDataDto,
)
