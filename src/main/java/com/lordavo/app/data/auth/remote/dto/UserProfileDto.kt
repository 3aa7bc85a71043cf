package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The "profile" object of a user. Absent keys decode as null; flags accept snake_case or
 * camelCase keys.
 */
@Serializable
data class UserProfileDto(
    val country: UserProfileCountryDto? = null,
    val state: String? = null,
    val city: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    @SerialName("zip_code") @JsonNames("zip_code", "zipCode") val zipCode: String? = null,
    // Tax residency answer, e.g. "resident" or "not_resident".
    @SerialName("citizenship_status") @JsonNames("citizenship_status", "residency")
    val residency: String? = null,
    @SerialName("has_provided_ssn") @JsonNames("has_provided_ssn", "hasProvidedSsn")
    val residentFlag: Boolean? = null,
    @SerialName("is_test_user") @JsonNames("is_test_user", "isTestUser")
    val isVerified: Boolean? = null,
    @SerialName("is_exist_address") @JsonNames("is_exist_address", "isExistAddress")
    val is2faEnabled: Boolean? = null,
    @SerialName("skip_address_details") @JsonNames("skip_address_details", "skipAddressDetails")
    val skipAddress: Boolean? = null,
    @SerialName("two_factor_enabled") @JsonNames("two_factor_enabled", "twoFactorEnabled")
    val kycTier1: Boolean? = null,
    @SerialName("transaction_2fa_enabled") @JsonNames("transaction_2fa_enabled", "isTransaction2faEnabled")
    val transactionEnabled: Boolean? = null,
)
