/*
 * Holds a decoded wallet address; a missing address key yields null.
 */
package com.lordavo.app.data.crypto.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletDataDto(
    @SerialName("address") val address: String? = null
)
