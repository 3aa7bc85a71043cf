/*
 * Holds the country part of a user profile payload, mapped from snake_case JSON keys.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Missing keys decode to null; iso3 also accepts iso_3.
 */
@Serializable
data class UserProfileCountryDto(
    @SerialName("id") val id: Int? = null,
    @SerialName("short_name") val shortName: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("iso3") @JsonNames("iso3", "iso_3") val iso3: String? = null,
    @SerialName("phone_code") val phoneCode: Int? = null
)
