/*
 * Groups the profile, nested user and verification parts of a user response with two optional skip
 * flags, decoded from JSON.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Absent keys leave fields null; both flags also accept camelCase keys when decoding.
 */
@Serializable
data class UserRecordsWrapperDto(
    @SerialName("profile") val profile: UserProfileDto? = null,
    @SerialName("user") val user: UserNestedDto? = null,
    @SerialName("verification") val verification: UserVerificationDto? = null,
    @SerialName("is_kyc_skip")
    @JsonNames("is_kyc_skip", "isKycSkip")
    val isKycSkip: Boolean? = null,
    @SerialName("skip_address_details")
    @JsonNames("skip_address_details", "skipAddressDetails")
    val skipAddressDetails: Boolean? = null
)
