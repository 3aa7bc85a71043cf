/*
 * Implements NewsRepository by running each BlogApi call on the injected dispatcher, unwrapping
 * the response envelope with ApiEnvelopes and, for posts, mapping it through NewsMapper with
 * locale. Each method turns a thrown error into UiState.Error, whose message comes from
 * toUserMessage with stringProvider and a per-call fallback text, and turns a result into
 * UiState.Success. Callers therefore receive a state object for failures raised inside runCatching
 * instead of an exception.
 */
package news.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.UrlResolver
import app.network.toUserMessage
import app.news.domain.NewsRepository
import blog.api.BlogApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import news.NewsArticleDetail
import news.NewsPage
import news.NewsViewCount
import news.PopularNews
import news.mapping.NewsMapper

internal class NewsRepositoryImpl(
    private val api: BlogApi,
    private val locale: UrlResolver,
    private val stringProvider: Json,
    private val dispatcher: CoroutineDispatcher
) : NewsRepository {
    override suspend fun getPopular(): UiState<PopularNews> = withContext(dispatcher) {
        runCatching {
            NewsMapper.toPopular(ApiEnvelopes.unwrap(api.getPopularPosts()), locale)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { error ->
                UiState.Error(error.toUserMessage(stringProvider, "Unable to load popular news."), error)
            }
        )
    }

    override suspend fun getPosts(page: Int): UiState<NewsPage> = withContext(dispatcher) {
        runCatching {
            // The page size is fixed at ten posts per request.
            NewsMapper.toPage(ApiEnvelopes.unwrap(api.getPosts(page = page, perPage = 10)), locale)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { error ->
                UiState.Error(error.toUserMessage(stringProvider, "Unable to load news."), error)
            }
        )
    }

    override suspend fun getPostDetail(code: String): UiState<NewsArticleDetail> = withContext(dispatcher) {
        // Strips whitespace first and then surrounding slashes, e.g. " /my-post/ " becomes
        // "my-post".
        val slug = code.trim().trim('/')
        // A blank code fails before any network call, with no cause attached.
        if (slug.isEmpty()) return@withContext UiState.Error("News article not found.", null)
        runCatching {
            val dto = ApiEnvelopes.unwrap(api.getPost(slug))
            // A missing content field yields an empty body rather than an error.
            NewsArticleDetail(NewsMapper.toPost(dto, locale), dto.content.orEmpty())
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { error ->
                UiState.Error(error.toUserMessage(stringProvider, "News article not found."), error)
            }
        )
    }

    override suspend fun recordView(slug: String): UiState<NewsViewCount> = withContext(dispatcher) {
        runCatching {
            ApiEnvelopes.unwrap(api.incrementViewCount(slug)).let {
                // A null recorded flag counts as false and a null count as zero.
                NewsViewCount(recorded = it.recorded == true, viewsCount = it.viewsCount ?: 0)
            }
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { error ->
                UiState.Error(error.toUserMessage(stringProvider, "Unable to record news view."), error)
            }
        )
    }

    companion object
}
