/*
 * Request body carrying the new savings status as one required string field.
 */
package com.lordavo.app.data.savings.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSavingsStatusRequestDto(
    val status: String
)
