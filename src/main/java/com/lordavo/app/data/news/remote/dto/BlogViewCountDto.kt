/*
 * Decoded view-count reply, where recorded and views_count each stay null when their key is
 * absent.
 */
package com.lordavo.app.data.news.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlogViewCountDto(
    val recorded: Boolean? = null,
    @SerialName("views_count") val viewsCount: Int? = null,
)
