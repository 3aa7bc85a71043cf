/*
 * Pairs a deposit instruction's type and message with optional nested details, all defaulting to
 * null.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositInstructionsDto(
    val type: String? = null,
    val message: String? = null,
    val details: DepositInstructionDetailsDto? = null,
)
