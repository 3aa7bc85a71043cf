package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject

/**
 * Standard backend response wrapper.
 */
@Serializable
data class ApiEnvelope<T>(
    val data: T? = null,
    @JsonNames("success") val status: Boolean? = null,
    val message: String? = null,
    val errors: JsonObject? = null,
)
