/*
 * Lookup tables that arrive with transaction metadata; each table may be absent.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both icon maps allow null values, so a key that is present may still have no icon.
 */
@Serializable
data class TransactionMetadataDto(
    val statuses: Map<String, String>? = null,
    val type: Map<String, String>? = null,
    @SerialName("payment_methods")
    val paymentMethods: Map<String, String>? = null,
    val icons: Map<String, String?>? = null,
    @SerialName("payment_method_icons")
    val paymentMethodIcons: Map<String, String?>? = null,
)
