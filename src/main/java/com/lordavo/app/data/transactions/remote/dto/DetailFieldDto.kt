/*
 * Wraps one optional detail string, which decodes to null when its key is absent.
 */
package com.lordavo.app.data.transactions.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DetailFieldDto(
    val detail: String? = null,
)
