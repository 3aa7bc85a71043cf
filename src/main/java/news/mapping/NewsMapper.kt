/*
 * Turns the blog API's DTOs into the app's news models. toPage and toPopular map each listed post
 * through toPost, so every post on a page or in a popular list gets the same defaults and the same
 * image-URL resolution.
 */
package news.mapping

import app.network.UrlResolver
import com.lordavo.app.data.news.remote.dto.BlogPageDto
import com.lordavo.app.data.news.remote.dto.BlogPopularDto
import com.lordavo.app.data.news.remote.dto.BlogPostDto
import news.NewsCategory
import news.NewsPage
import news.NewsPost
import news.PopularNews

/** Maps the blog DTOs to news; absent texts become empty, absent numbers 0 (pages 1). */
internal object NewsMapper {
    /**
     * A cover image becomes null when it is absent or when the resolver does not return a String.
     * A category without an id is dropped rather than kept with a made-up id.
     */
    fun toPost(dto: BlogPostDto, locale: UrlResolver): NewsPost = NewsPost(
        id = dto.id,
        title = dto.title.orEmpty(),
        slug = dto.slug.orEmpty(),
        excerpt = dto.excerpt.orEmpty(),
        coverImageUrl = dto.coverImage?.let { locale.resolveImageUrl(it) as? String },
        viewsCount = dto.viewsCount ?: 0,
        categories = dto.categories.orEmpty().mapNotNull { c ->
            c.id?.let { NewsCategory(it, c.name.orEmpty(), c.slug.orEmpty()) }
        },
        publishedAt = dto.publishedAt,
    )

    fun toPage(dto: BlogPageDto, locale: UrlResolver): NewsPage = NewsPage(
        posts = dto.data.orEmpty().mapTo(ArrayList()) { toPost(it, locale) },
        currentPage = dto.currentPage ?: 1,
        lastPage = dto.lastPage ?: 1,
        total = dto.total ?: 0,
    )

    fun toPopular(dto: BlogPopularDto, locale: UrlResolver): PopularNews = PopularNews(
        week = dto.week.orEmpty().mapTo(ArrayList()) { toPost(it, locale) },
        month = dto.month.orEmpty().mapTo(ArrayList()) { toPost(it, locale) },
    )
}
