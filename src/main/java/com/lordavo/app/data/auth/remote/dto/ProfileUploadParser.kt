/*
 * Turns a profile-image upload response body into a message for the user, or throws
 * IllegalStateException carrying the API's error text. It tries three readings in a fixed order:
 * the typed upload DTO, then an ApiEnvelope wrapping the nested DTO, and then a raw JsonObject
 * read field by field. The first reading that decodes decides the result. getBooleanField supports
 * the last reading.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.auth.mapping.ApiEnvelopes

/**
 * Yields null when the key is absent, when the value is not a primitive (jsonPrimitive throws), or
 * when the value is not a boolean literal, so such flags count as unknown.
 */
private fun JsonObject.getBooleanField(key: String): Boolean? =
    try { this[key]?.jsonPrimitive?.booleanOrNull } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) { null }

/**
 * Parses profile upload response: returns success message or throws with API error message on failure.
 */
fun extractUploadMessage(json: Json, responseBody: String): String {
    val trimmed = responseBody.trim()
    // A body that is empty or only whitespace counts as success.
    if (trimmed.isEmpty()) return "Profile updated"

    // A decode failure falls through to the next reading instead of failing.
    val typed = try {
        json.decodeFromString(UploadProfileImageResponseDto.serializer(), trimmed)
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        null
    }
    if (typed != null) {
        // Only an explicit false fails; a missing status counts as success.
        if (typed.status == false) {
            throw IllegalStateException(
                ApiEnvelopes.errorMessage(
                    errors = typed.errors,
                    message = typed.message,
                    "Upload failed.",
                ).toString(),
            )
        }
        // Uses the data message first, then the top-level message; a blank string moves on to the
        // next choice.
        return typed.data?.message?.takeIf { it.isNotBlank() }
            ?: typed.message?.takeIf { it.isNotBlank() }
            ?: "Profile updated"
    }

    val nestedEnvelope = try {
        json.decodeFromString(
            ApiEnvelope.serializer(UploadProfileImageNestedDto.serializer()),
            trimmed,
        )
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        null
    }
    if (nestedEnvelope != null) {
        if (nestedEnvelope.status == false) {
            throw IllegalStateException(
                ApiEnvelopes.errorMessage(
                    errors = nestedEnvelope.errors,
                    message = nestedEnvelope.message,
                    "Upload failed.",
                ).toString(),
            )
        }
        return nestedEnvelope.data?.message?.takeIf { it.isNotBlank() }
            ?: nestedEnvelope.message?.takeIf { it.isNotBlank() }
            ?: "Profile updated"
    }

    // Text that is not a JSON object also returns the default success message.
    val obj = try {
        json.parseToJsonElement(trimmed).jsonObject
    } catch (@Suppress("TooGenericExceptionCaught") e: Throwable) {
        null
    } ?: return "Profile updated"

    val status = obj.getBooleanField("status")
    val success = obj.getBooleanField("success")
    val errorsObj = obj["errors"] as? JsonObject
    val message = obj["message"]?.jsonPrimitive?.content

    // Either flag being false fails. For example, {"success":false,"message":"Too large"} throws.
    if (status == false || success == false) {
        throw IllegalStateException(
            ApiEnvelopes.errorMessage(
                errors = errorsObj,
                message = message,
                default = "Upload failed.",
            ).toString(),
        )
    }
    // If neither flag is present, a message such as "Route not found" is thrown as-is, while
    // "Photo saved" is returned as success.
    if (status == null && success == null && message != null) {
        val m = message.lowercase()
        if (m.contains("could not be found") || m.contains("not found") || (m.contains("route") && m.contains("found"))) {
            throw IllegalStateException(message)
        }
    }

    return message?.takeIf { it.isNotBlank() } ?: "Profile updated"
}
