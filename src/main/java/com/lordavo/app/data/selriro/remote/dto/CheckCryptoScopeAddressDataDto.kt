/*
 * Holds the decoded is_internal flag, which stays null when the JSON omits it.
 */
package com.lordavo.app.data.selriro.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckCryptoScopeAddressDataDto(
    @SerialName("is_internal")
    val isInternal: Boolean? = null,
)
