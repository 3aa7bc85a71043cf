/*
 * Nested payload of an upload reply; every field defaults to null, so absent keys still decode.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UploadProfileImageNestedDto(
    val message: String? = null,
    val picture: String? = null,
    @kotlinx.serialization.SerialName("picture_thumb") val pictureThumb: String? = null,
)
