/*
 * Decodes a deposit validation result; every field may be absent and becomes null, and checks,
 * limits and info stay untyped JSON of any shape.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class DepositValidationDataDto(
    val ok: Boolean? = null,
    @SerialName("payment_method") val paymentMethod: Int? = null,
    val checks: JsonElement? = null,
    val limits: JsonElement? = null,
    val info: JsonElement? = null,
)
