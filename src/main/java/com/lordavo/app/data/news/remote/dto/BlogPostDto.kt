/*
 * Models one blog post decoded from JSON with kotlinx.serialization, with its categories nested as
 * BlogCategoryDto items.
 */
package com.lordavo.app.data.news.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required, so a missing key leaves its field null instead of failing the decode.
 */
@Serializable
data class BlogPostDto(
    val id: Int,
    val title: String? = null,
    val slug: String? = null,
    val excerpt: String? = null,
    val content: String? = null,
    @SerialName("cover_image") val coverImage: String? = null,
    @SerialName("views_count") val viewsCount: Int? = null,
    val categories: List<BlogCategoryDto>? = null,
    @SerialName("published_at") val publishedAt: String? = null,
)
