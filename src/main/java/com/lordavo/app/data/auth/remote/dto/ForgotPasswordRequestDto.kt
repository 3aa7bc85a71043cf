/*
 * Carries the email address sent to request a password reset.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRequestDto(
    val email: String,
)
