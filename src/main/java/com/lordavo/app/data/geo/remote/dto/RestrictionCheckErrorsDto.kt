/*
 * Holds the optional reason string nested inside a restriction check's errors.
 */
package com.lordavo.app.data.geo.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestrictionCheckErrorsDto(
    val reason: String? = null
)
