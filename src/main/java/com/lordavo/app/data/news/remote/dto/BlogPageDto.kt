/*
 * Decodes one page of blog posts plus paging counters read from snake_case JSON keys.
 */
package com.lordavo.app.data.news.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlogPageDto(
    @SerialName("current_page") val currentPage: Int? = null,
    @SerialName("data") val data: List<BlogPostDto>? = null,
    @SerialName("last_page") val lastPage: Int? = null,
    val total: Int? = null,
    @SerialName("per_page") val perPage: Int? = null,
)
