package news

/**
 * Полная статья для экрана деталей.
 */
internal data class NewsArticleDetail(
        val post: NewsPost,
        val contentHtml: String,
)
