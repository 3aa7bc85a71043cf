/*
 * Carries the email and password serialized as the login request body.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequestDto(
    val email: String,
    val password: String,
)
