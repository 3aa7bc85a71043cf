/*
 * Carries a transaction id, verify and redirect URLs, a stripe object and instructions; SerialName
 * maps the snake_case JSON keys to camelCase properties.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositCreateInnerDataDto(
    @SerialName("transaction_id") val transactionId: Int? = null,
    @SerialName("verify_url") val verifyUrl: String? = null,
    @SerialName("redirect_url") val redirectUrl: String? = null,
    val stripe: DepositCreateStripeDto? = null,
    val instructions: DepositInstructionsDto? = null,
)
