/*
 * Holds a user record decoded from JSON with kotlinx.serialization: identity fields, nested
 * profile and verification objects, and KYC and two-factor flags. Every property is nullable and
 * defaults to null, so a key missing from the payload decodes to null instead of failing.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding fills a property from its serial name or any JsonNames alias, so "first_name" or
 * "firstName" both set firstName. Encoding writes only the serial name: isKycSkip goes out as
 * "is_kyc_skip", but is2faEnabled as "is2faEnabled". Aliases are honoured only while the Json
 * instance keeps useAlternativeNames on.
 */
@Serializable
data class UserNestedDto(
    val id: Int? = null,
    val email: String? = null,
    // JsonNames adds lenient alias parsing for the snake_case spelling.
    @JsonNames("first_name", "firstName")
    val firstName: String? = null,
    @JsonNames("last_name", "lastName")
    val lastName: String? = null,
    @JsonNames("full_name", "fullName")
    val fullName: String? = null,
    val phone: String? = null,
    val profile: UserProfileDto? = null,
    val picture: String? = null,
    @SerialName("picture_thumb") val pictureThumb: String? = null,
    val verification: UserVerificationDto? = null,
    @JsonNames("is_verified", "isVerified", "verified")
    val isVerified: Boolean? = null,
    // KYC flags accept both snake_case and camelCase spellings.
    @JsonNames("is_address_verified", "isAddressVerified")
    val isAddressVerified: Boolean? = null,
    @JsonNames("is_identity_verified", "isIdentityVerified")
    val isIdentityVerified: Boolean? = null,
    @JsonNames("is_sub_verified", "isSubVerified")
    val isSubVerified: Boolean? = null,
    @SerialName("is_kyc_skip")
    @JsonNames("is_kyc_skip", "isKycSkip")
    val isKycSkip: Boolean? = null,
    @SerialName("skip_address_details")
    @JsonNames("skip_address_details", "skipAddressDetails")
    val skipAddressDetails: Boolean? = null,
    // 2FA status, lenient to several alias spellings.
    @JsonNames(
        "two_factor_enabled",
        "twoFactorEnabled",
        "is_two_factor_enabled",
        "isTwoFactorEnabled",
    )
    val is2faEnabled: Boolean? = null,
    // Transaction-2FA status, lenient to several alias spellings.
    @JsonNames(
        "transaction_2fa_enabled",
        "is_transaction_2fa_enabled",
        "is_txn_2fa_enabled",
        "two_factor_transactions_enabled",
        "twoFactorTransactionsEnabled",
        "isTransaction2faEnabled",
    )
    val isTransaction2faEnabled: Boolean? = null,
)
