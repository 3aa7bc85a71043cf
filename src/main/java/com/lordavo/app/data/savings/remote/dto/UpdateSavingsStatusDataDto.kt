/*
 * Wraps a status-update response: an optional message, plus required saving info whose absence
 * fails decoding.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSavingsStatusDataDto(
    val message: String? = null,
    val saving: SavingsAccountInfoDto
)
