/*
 * Request body for verifying a deposit transaction; its payload is a required JSON object whose
 * keys are serialized as they stand.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DepositVerifyRequestDto(
    @SerialName("payment_method") val paymentMethod: Int,
    @SerialName("transaction_id") val transactionId: Int,
    val payload: JsonObject,
)
