/*
 * Serializable passkey description made of a name and a device, both required strings.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TwoFaPasskeyMetadataDto(
    val name: String,
    val device: String,
)
