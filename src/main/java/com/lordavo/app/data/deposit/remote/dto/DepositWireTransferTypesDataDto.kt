/*
 * Holds the wire transfer types decoded from a deposit response; a missing key leaves the list
 * null.
 */
package com.lordavo.app.data.deposit.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DepositWireTransferTypesDataDto(
    @SerialName("wire_transfer_types")
    val wireTransferTypes: List<String>? = null,
)
