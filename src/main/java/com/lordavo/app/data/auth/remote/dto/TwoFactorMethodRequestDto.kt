/*
 * Request body naming a two-factor method; @Required makes the default "totp" always appear in the
 * JSON.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorMethodRequestDto(
    @Required
    val method: String = "totp"
)
