package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Body of GET users. Each property is named for its key. Every field is optional, and null stays
 * distinct from false.
 */
@Serializable
data class UserResponseDto(
    @SerialName("id") val id: Int? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("first_name") @JsonNames("first_name", "firstName") val firstName: String? = null,
    @SerialName("last_name") @JsonNames("last_name", "lastName") val lastName: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("full_name") @JsonNames("full_name", "fullName") val fullName: String? = null,
    @SerialName("picture_thumb") val pictureThumb: String? = null,
    @SerialName("picture") val picture: String? = null,
    val profile: UserProfileDto? = null,
    val user: UserNestedDto? = null,
    val records: UserRecordsWrapperDto? = null,
    val verification: UserVerificationDto? = null,
    @SerialName("is_verified") @JsonNames("is_verified", "isVerified", "verified")
    val isVerified: Boolean? = null,
    @SerialName("is_address_verified") @JsonNames("is_address_verified", "isAddressVerified")
    val isAddressVerified: Boolean? = null,
    @SerialName("is_identity_verified") @JsonNames("is_identity_verified", "isIdentityVerified")
    val isIdentityVerified: Boolean? = null,
    @SerialName("is_sub_verified") @JsonNames("is_sub_verified", "isSubVerified")
    val isSubVerified: Boolean? = null,
    @SerialName("is_kyc_skip") @JsonNames("is_kyc_skip", "isKycSkip")
    val isKycSkip: Boolean? = null,
    @SerialName("skip_address_details") @JsonNames("skip_address_details", "skipAddressDetails")
    val skipAddressDetails: Boolean? = null,
    @SerialName("two_factor_enabled")
    @JsonNames("two_factor_enabled", "twoFactorEnabled", "is_two_factor_enabled", "isTwoFactorEnabled")
    val twoFactorEnabled: Boolean? = null,
    @SerialName("transaction_2fa_enabled")
    @JsonNames("transaction_2fa_enabled", "is_transaction_2fa_enabled", "twoFactorTransactionsEnabled")
    val transaction2faEnabled: Boolean? = null,
) {
    /** The nested "user" object, under the name the accessors use. */
    val nested: UserNestedDto?
        get() = user
}
