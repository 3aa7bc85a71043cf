/*
 * Pairs an icon resource with a URL and its content description.
 */
package app.news.state

data class NewsSocialLink(
    val iconRes: Int,
    val url: String,
    val contentDescription: String,
)
