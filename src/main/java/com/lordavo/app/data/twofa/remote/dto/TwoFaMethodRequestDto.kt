/*
 * Serializable request body naming a two-factor method; @Required makes decoding fail when method
 * is absent.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TwoFaMethodRequestDto(
    @Required
    val method: String = "passkey",
)
