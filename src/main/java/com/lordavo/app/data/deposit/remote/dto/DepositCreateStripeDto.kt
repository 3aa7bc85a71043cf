/*
 * Models a deposit-creation JSON object whose fields are all nullable with null defaults, so input
 * that lacks any key still decodes.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames needs this opt-in because it is experimental; when decoding, each annotated field
 * accepts its snake_case or camelCase key, while url matches only its own name.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DepositCreateStripeDto(
    @JsonNames("expires_at", "expiresAt") val expiresAt: Int? = null,
    @JsonNames("checkout_session_id", "checkoutSessionId") val checkoutSessionId: String? = null,
    @JsonNames("session_id", "sessionId") val sessionId: String? = null,
    val url: String? = null,
    @JsonNames("publishable_key", "publishableKey") val publishableKey: String? = null,
    @JsonNames("payment_intent_id", "paymentIntentId") val paymentIntentId: String? = null,
    @JsonNames("client_secret", "clientSecret") val clientSecret: String? = null,
    @JsonNames("payment_intent_client_secret", "paymentIntentClientSecret")
    val paymentIntentClientSecret: String? = null,
    @JsonNames("return_url", "returnUrl") val returnUrl: String? = null,
)
