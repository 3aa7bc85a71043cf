/*
 * Holds a decoded balance; both amounts stay raw JSON elements of any type, and absent keys decode
 * to null.
 */
package com.lordavo.app.data.crypto.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AvailableBalanceDataDto(
    val amount: JsonElement? = null,
    
    @SerialName("amount_minus_commission")
    val amountMinusCommission: JsonElement? = null
)
