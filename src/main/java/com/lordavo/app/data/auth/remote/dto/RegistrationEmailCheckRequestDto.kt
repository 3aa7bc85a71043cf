/*
 * Serializable request body containing only an email, encoded under the key email.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegistrationEmailCheckRequestDto(
    val email: String,
)
