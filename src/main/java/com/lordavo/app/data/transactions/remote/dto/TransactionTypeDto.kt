/*
 * Serializable record pairing a numeric type code with a label and an optional description.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TransactionTypeDto(
    val type: Int,
    val label: String,
    val description: String? = null
)
