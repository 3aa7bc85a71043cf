/*
 * Serializable body for passkey generation; under Json's default settings a method left at its
 * default is not written.
 */
package com.lordavo.app.data.twofa.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TwoFaPasskeyGenerateRequestDto(
    val method: String = "passkey",
)
