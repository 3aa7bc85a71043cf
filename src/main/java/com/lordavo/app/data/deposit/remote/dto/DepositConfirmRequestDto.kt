/*
 * Serializable deposit confirmation payload; three fields use snake_case wire keys.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The opt-in permits EncodeDefault, which writes metadata and status even at their defaults; a
 * null transactionId is left out unless encodeDefaults is set.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class DepositConfirmRequestDto(
    @SerialName("payment_method") val paymentMethod: Int,
    @SerialName("currency_id") val currencyId: Int,
    val amount: Int,
    @EncodeDefault val metadata: Map<String, String> = emptyMap(),
    @SerialName("transaction_id") val transactionId: Int? = null,
    @EncodeDefault val status: String = "success",
)
