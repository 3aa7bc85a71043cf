/*
 * Decodes a blog category; each field defaults to null when absent.
 */
package com.lordavo.app.data.news.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BlogCategoryDto(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
)
