/*
 * Decoded verify payload with status, external reference and metadata patch. Each field defaults
 * to null when its key is missing.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositPaymentsVerifyDataDto(
    val status: String? = null,
    @SerialName("external_ref") val externalRef: String? = null,
    @SerialName("metadata_patch") val metadataPatch: DepositPaymentsVerifyMetadataPatchDto? = null,
)
