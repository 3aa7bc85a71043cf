/*
 * Serializable payload holding old and new passwords, written under snake_case JSON keys.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * oneTimePassword defaults to an empty string, so callers may leave it out.
 */
@Serializable
data class ChangePasswordRequestDto(
    @SerialName("old_password") val oldPassword: String,
    @SerialName("new_password") val newPassword: String,
    @SerialName("one_time_password") val oneTimePassword: String = ""
)
