/*
 * Serializable bank withdrawal details with every field optional, each defaulting to null when its
 * key is missing.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName ties each snake_case JSON key, such as bank_account_number, to its camelCase
 * property.
 */
@Serializable
data class WithdrawalDto(
    @SerialName("bank_name") val bankName: String? = null,
    @SerialName("bank_account_number") val bankAccountNumber: String? = null,
    @SerialName("bank_account_name") val bankAccountName: String? = null,
    @SerialName("swift_code") val swiftCode: String? = null,
    @SerialName("beneficiary_address") val beneficiaryAddress: String? = null,
    @SerialName("iban") val iban: String? = null
)
