package news

/**
 * Краткие данные новости для списков.
 */
internal data class NewsPost(
        val id: Int,
        val title: String,
        val slug: String,
        val excerpt: String,
        val coverImageUrl: String?,
        val viewsCount: Int,
        val categories: List<NewsCategory>,
        val publishedAt: String?,
)
