/*
 * Models a restriction check reply; every field defaults to null, so absent JSON keys still
 * decode.
 */
package com.lordavo.app.data.geo.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestrictionCheckResponseDto(
    val status: Boolean? = null,
    val message: String? = null,
    val code: Int? = null,
    val errors: RestrictionCheckErrorsDto? = null
)
