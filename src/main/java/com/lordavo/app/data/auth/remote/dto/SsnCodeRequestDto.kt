/*
 * Request body sending an SSN string as the JSON field ssn.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SsnCodeRequestDto(val ssn: String)
