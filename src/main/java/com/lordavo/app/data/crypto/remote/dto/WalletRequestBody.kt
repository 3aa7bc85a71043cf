/*
 * Serializes a request body carrying a required currency ID as currency_id.
 */
package com.lordavo.app.data.crypto.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletRequestBody(
    @SerialName("currency_id") val currencyId: Int
)
