/*
 * Request body submitting a two-factor code as the JSON field code.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TwoFactorCodeRequestDto(val code: String)
