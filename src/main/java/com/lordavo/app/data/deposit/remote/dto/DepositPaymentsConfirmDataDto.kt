/*
 * Decoded confirm payload; instructions stay null when the response omits them.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositPaymentsConfirmDataDto(
    val instructions: DepositInstructionsDto? = null,
)
