/*
 * Holds a type string, nested data and instructions, each null when missing from the input.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositCreateDataDto(
    val type: String? = null,
    val data: DepositCreateInnerDataDto? = null,
    val instructions: DepositInstructionsDto? = null,
)
