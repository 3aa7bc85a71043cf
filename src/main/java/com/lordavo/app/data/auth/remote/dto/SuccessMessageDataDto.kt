/*
 * Response data whose message is optional and becomes null when absent.
 */
package com.lordavo.app.data.auth.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SuccessMessageDataDto(
    val message: String? = null
)
