/*
 * Serializable request body whose single field is an email string.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PasskeyOptionsRequestDto(
    val email: String,
)
