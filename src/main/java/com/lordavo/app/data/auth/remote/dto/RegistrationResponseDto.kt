/*
 * Outer envelope of the registration reply, whose body sits under the response key.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponseDto(
    @SerialName("response") val response: RegistrationResponseBodyDto,
)
