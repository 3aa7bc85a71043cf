/*
 * Nested metadata patch from verify; the stripe entry is null when absent.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DepositPaymentsVerifyMetadataPatchDto(
    val stripe: DepositPaymentsVerifyStripePatchDto? = null,
)
