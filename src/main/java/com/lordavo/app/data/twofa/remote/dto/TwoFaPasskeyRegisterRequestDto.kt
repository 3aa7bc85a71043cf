/*
 * Serializable passkey registration body that pairs a free-form JSON assertion, passed on
 * unparsed, with name and device metadata.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class TwoFaPasskeyRegisterRequestDto(
    val method: String = "passkey",
    val assertion: JsonElement,
    val metadata: TwoFaPasskeyMetadataDto,
)
