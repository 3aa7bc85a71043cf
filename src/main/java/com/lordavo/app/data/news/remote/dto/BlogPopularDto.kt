/*
 * Decodes popular blog posts split into week and month lists.
 */
package com.lordavo.app.data.news.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BlogPopularDto(
    val week: List<BlogPostDto>? = null,
    val month: List<BlogPostDto>? = null,
)
