package app.news.domain

import app.core.util.UiState
import news.NewsArticleDetail
import news.NewsPage
import news.NewsViewCount
import news.PopularNews

/** The news (blog) repository; every call reports a failure as UiState.Error. */
internal interface NewsRepository {
    suspend fun getPopular(): UiState<PopularNews>

    suspend fun getPosts(page: Int): UiState<NewsPage>

    /** A post by its slug. */
    suspend fun getPostDetail(code: String): UiState<NewsArticleDetail>

    /** Counts a view of the post and returns its count. */
    suspend fun recordView(slug: String): UiState<NewsViewCount>
}
