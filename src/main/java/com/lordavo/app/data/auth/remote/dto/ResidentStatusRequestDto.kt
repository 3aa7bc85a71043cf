/*
 * Request body carrying the resident flag, serialized under the key is_resident.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResidentStatusRequestDto(
    @SerialName("is_resident") val isResident: Boolean
)
