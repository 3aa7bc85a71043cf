/*
 * Decodes the account details of a withdrawal setting from JSON with kotlinx.serialization,
 * mapping snake_case keys onto the properties. Every property is nullable and defaults to null, so
 * a payload that leaves out any key still decodes and the missing value reads as null.
 */
package com.lordavo.app.data.withdrawal.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bank, IBAN, Zelle, Wise and routing fields share one class, and any mix of them may be null;
 * country arrives as a number, not a name.
 */
@Serializable
data class WithdrawalSettingMetadataDto(
    val type: String? = null,
    @SerialName("account_name") val accountName: String? = null,
    val iban: String? = null,
    @SerialName("bank_branch_address") val bankBranchAddress: String? = null,
    val country: Int? = null,
    @SerialName("swift_code") val swiftCode: String? = null,
    @SerialName("bank_branch_city") val bankBranchCity: String? = null,
    @SerialName("bank_name") val bankName: String? = null,
    @SerialName("bank_branch_name") val bankBranchName: String? = null,
    @SerialName("account_number") val accountNumber: String? = null,
    @SerialName("zelle_id") val zelleId: String? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerialName("wise_tag") val wiseTag: String? = null,
    @SerialName("routing_number") val routingNumber: String? = null,
    @SerialName("account_type") val accountType: String? = null,
)
