package news

/**
 * Категория новости.
 */
internal data class NewsCategory(
        val id: Int,
        val name: String,
        val slug: String,
)
