/*
 * Holds the payload inside the reply envelope: a status object and the returned records, both
 * required when decoding.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationResponseBodyDto(
    @SerialName("status") val status: RegistrationResponseNestedStatusDto,
    @SerialName("records") val records: RegistrationResponseRecordsDto,
)
