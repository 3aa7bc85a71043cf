/*
 * Holds the minimum and maximum withdrawal limits as strings, while amount_in_usd is kept as raw
 * JSON so that any value shape decodes.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Absent keys decode to null.
 */
@Serializable
data class CheckCryptoWithdrawalLimitMetadataDto(
    @SerialName("min_limit")
    val minLimit: String? = null,
    @SerialName("max_limit")
    val maxLimit: String? = null,
    @SerialName("amount_in_usd")
    val amountInUsd: JsonElement? = null,
)
