package news

/**
 * Счетчик просмотров статьи.
 */
internal data class NewsViewCount(
        val recorded: Boolean,
        val viewsCount: Int,
)
