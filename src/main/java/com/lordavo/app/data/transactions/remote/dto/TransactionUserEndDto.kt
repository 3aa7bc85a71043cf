/*
 * Serializable user details in which every field defaults to null, so JSON that omits a key still
 * decodes; the full_name key maps to fullName.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionUserEndDto(
    @SerialName("full_name") val fullName: String? = null,
    val email: String? = null,
    val picture: String? = null
)
