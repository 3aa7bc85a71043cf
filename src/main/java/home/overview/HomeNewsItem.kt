package home.overview

/**
 * A news item shown on the home screen.
 */
data class HomeNewsItem(
    val id: Int,
    val title: String,
    val slug: String,
    val coverImageUrl: String?,
)
