/*
 * Holds bank deposit details decoded with kotlinx.serialization, kept as plain nullable strings.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositInstructionDetailsDto(
    val accountKind: String? = null,
    val recipientName: String? = null,
    val bankName: String? = null,
    val routingNumber: String? = null,
    val recipientAddress: String? = null,
    val bankAddress: String? = null,
    val accountNumber: String? = null,
    val email: String? = null,
    val swiftBicCode: String? = null,
    val abaRoutingNumber: String? = null,
    val beneficiaryName: String? = null,
    val ibanAccountNumber: String? = null,
    val beneficiaryAddress: String? = null,
    val referenceNumber: String? = null,
    val paymentReference: String? = null,
    val bankCode: String? = null,
    val branchCode: String? = null,
)
