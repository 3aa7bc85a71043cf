/*
 * Request body for updating an address. No field has a default, so all must be supplied. countryId
 * and zipCode are serialized under snake_case keys.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAddressRequestDto(
    @SerialName("country_id")
    val countryId: Int,
    val state: String,
    val city: String,
    val address1: String,
    val address2: String,
    @SerialName("zip_code")
    val zipCode: String
)
