package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Verification flags; each one accepts several JSON key spellings.
 */
@Serializable
data class UserVerificationDto(
    @JsonNames("is_verified", "isVerified", "verified")
    val isVerified: Boolean? = null,
    @JsonNames("is_address_verified", "isAddressVerified")
    val isAddressVerified: Boolean? = null,
    @JsonNames("is_identity_verified", "isIdentityVerified")
    val isIdentityVerified: Boolean? = null,
    @JsonNames("is_sub_verified", "isSubVerified")
    val isSubVerified: Boolean? = null,
)
