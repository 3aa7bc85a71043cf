/*
 * Status of the registration reply: a message and an integer code, both needed to decode.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponseNestedStatusDto(
    @SerialName("message") val message: String,
    @SerialName("code") val code: Int,
)
