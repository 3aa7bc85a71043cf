/*
 * Decodes the icon, title and short_name JSON keys; every absent key leaves its field null.
 */
package com.lordavo.app.data.currency.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChainDto(
    val icon: String? = null,
    val title: String? = null,
    @SerialName("short_name") val shortName: String? = null,
)
