package news

/**
 * Популярные новости.
 */
internal data class PopularNews(
        val week: ArrayList<NewsPost>,
        val month: ArrayList<NewsPost>,
)
