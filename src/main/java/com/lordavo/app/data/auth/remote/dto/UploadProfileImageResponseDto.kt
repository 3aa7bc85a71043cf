/*
 * Top-level upload reply: picture values may sit here or inside data, and errors keeps any JSON
 * object as raw keys.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class UploadProfileImageResponseDto(
    val status: Boolean? = null,
    val message: String? = null,
    val data: UploadProfileImageNestedDto? = null,
    val picture: String? = null,
    @kotlinx.serialization.SerialName("picture_thumb") val pictureThumb: String? = null,
    val errors: JsonObject? = null,
)
