package com.lordavo.app.data.orders.remote.dto

import com.lordavo.app.data.deposit.remote.dto.DepositInstructionsDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response of a buy-order request.
 *
 * All fields are optional: verify/redirect URLs, the transaction id, a
 * Stripe block, a PayPal block and optional deposit instructions.
 */
@Serializable
data class BuyOrderResponseDto(
    @SerialName("verify_url")
    val verifyUrl: String? = null,
    @SerialName("redirect_url")
    val redirectUrl: String? = null,
    @SerialName("transaction_id")
    val transactionId: Int? = null,
    val stripe: BuyOrderStripeDto? = null,
    val paypal: BuyOrderPayPalDto? = null,
    val instructions: DepositInstructionsDto? = null,
)
