/*
 * Describes a country decoded from JSON, mapping snake_case keys to camelCase properties.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to their defaults: id becomes 0, all other fields null.
 */
@Serializable
data class CountryDto(
    val id: Int = 0,
    @SerialName("short_name") val shortName: String? = null,
    val name: String? = null,
    val iso3: String? = null,
    @SerialName("number_code") val numberCode: Int? = null,
    @SerialName("phone_code") val phoneCode: Int? = null,
)
