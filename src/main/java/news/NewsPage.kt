package news

/**
 * Страница новостей.
 */
internal data class NewsPage(
        val posts: ArrayList<NewsPost>,
        val currentPage: Int,
        val lastPage: Int,
        val total: Int,
)
