/*
 * Carries a Stripe checkout session id, serialized as checkout_session_id, and a status, both null
 * when absent.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositPaymentsVerifyStripePatchDto(
    @SerialName("checkout_session_id") val checkoutSessionId: String? = null,
    val status: String? = null,
)
