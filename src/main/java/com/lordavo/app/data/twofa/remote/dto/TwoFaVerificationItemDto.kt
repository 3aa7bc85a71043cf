/*
 * Serializable verification entry with method, code and a free-form JSON assertion; none has a
 * default, so decoding needs all three.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

@Serializable
data class TwoFaVerificationItemDto(
    val method: String,
    val code: String,
    val assertion: JsonElement,
)
