package com.lordavo.app.feature.news.viewmodel

import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import app.buycrypto.state.LimitHolder
import app.buycrypto.state.RateHolder
import app.buycrypto.state.WalletHolder
import home.overview.HomeNewsItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.news.navigation.NewsDetailLoader
import app.news.state.NavEvent
import app.news.state.NewsState
import app.toast.ToastSink
import app.core.util.UiState

/**
 * Drives the news detail screen.
 *
 * Stages `NewsState.Loading`, then loads the post detail, the view
 * count and the latest-news carousel concurrently. A failed detail
 * load is reported and emits `NavEvent.NavigateBack`; a failed view
 * count falls back to the detail's own count.
 */
internal class NewsDetailViewModel(
    private val detailRepository: LimitHolder,
    private val listRepository: RateHolder,
    private val viewRepository: WalletHolder,
    toastSink: ToastSink,
) : UexStatefulViewModel<NewsState>(
    toastSink = toastSink,
    initialState = NewsState.Loading,
) {

    private val _eventFlow = UexViewModel.newEventFlow<NavEvent>()

    val readOnlyEventFlow: SharedFlow<NavEvent> = _eventFlow.asSharedFlow()

    internal var loadJob: Job? = null
    internal var currentKey: String? = null

    /** Loads the post with the slug, with the list's posts as the latest-news hint. */
    fun fetchDetailFor(slug: String, listViewModel: NewsListViewModel) = NewsDetailLoader(this, slug, listViewModel).load()

    /**
     * Loads (or reloads) the detail for the given slug. Cancels the
     * previous load.
     */
    fun load(slug: String, latestNewsItemsHint: ArrayList<HomeNewsItem>) {
        // A repeat call for the slug already loading is ignored. Once that load has finished or
        // been cancelled, the same slug loads again.
        if (currentKey == slug && loadJob?.isActive == true) return
        // Set before cancelling, so every currentKey check in the superseded job fails and that
        // job stops writing state.
        currentKey = slug
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Reset on every load so the previous post's content is never shown under the new
            // slug.
            setState(NewsState.Loading)
            coroutineScope {
                // Fan out detail, view tracking and latest news in parallel.
                val detailDeferred = async { detailRepository.repository.getPostDetail(slug) }
                val viewDeferred = async { viewRepository.repository.recordView(slug) }
                val latestDeferred = async {
                    fetchCarouselItems(slug, latestNewsItemsHint)
                }

                // Only the detail decides the outcome. The view count and the carousel keep
                // running meanwhile, and coroutineScope still waits for them before finishing.
                when (val detail = detailDeferred.await()) {
                    is UiState.Success -> {
                        // Bail if another slug has been loaded meanwhile.
                        if (currentKey != slug) return@coroutineScope
                        val post = detail.data
                        // Prefer the view-tracking response's count; fall back
                        // to the detail's own count.
                        val resolvedViews = when (val view = viewDeferred.await()) {
                            is UiState.Success -> view.data.viewsCount
                            else -> post.post.viewsCount
                        }
                        // Checked again because awaiting the view count suspended.
                        if (currentKey != slug) return@coroutineScope
                        // The post is shown before the carousel arrives, with an empty list and
                        // the loading flag set.
                        setState(
                            NewsState.Content(
                                post = post.post.copy(viewsCount = resolvedViews),
                                contentHtml = post.contentHtml,
                                viewsCount = resolvedViews,
                                latestNewsItems = emptyList(),
                                isLatestNewsLoading = true,
                            ),
                        )
                        val carousel = latestDeferred.await()
                        if (currentKey != slug) return@coroutineScope
                        // A carousel failure is only reported. The post stays on screen with an
                        // empty carousel.
                        carousel.errorMessage?.let { UexViewModel.reportError(this@NewsDetailViewModel, it) }
                        // Left unchanged if a newer load has replaced the state with something
                        // other than Content.
                        mutableState.update { current ->
                            if (currentKey != slug || current !is NewsState.Content) {
                                current
                            } else {
                                current.copy(
                                    latestNewsItems = carousel.items,
                                    isLatestNewsLoading = false,
                                )
                            }
                        }
                    }

                    is UiState.Error -> {
                        UexViewModel.reportError(this@NewsDetailViewModel, detail.message)
                        _eventFlow.emit(NavEvent.NavigateBack)
                    }

                    // Nothing is emitted, and the state stays Loading.
                    UiState.Loading -> Unit
                }
            }
        }
    }

    /**
     * Returns the latest-news items this screen was launched with, or a
     * fresh first-page fetch when none were passed, without the current
     * post and capped at [LATEST_NEWS_CAROUSEL_CAP]. A failed fetch
     * yields an empty list together with the error message.
     */
    private suspend fun fetchCarouselItems(
        slug: String,
        latestNewsItemsHint: ArrayList<HomeNewsItem>,
    ): CarouselResult {
        // A non-empty hint is used as is, with no fetch. Otherwise only page 1 is requested.
        val fallback = if (latestNewsItemsHint.isNotEmpty()) latestNewsItemsHint else when (val latest = listRepository.repository.getPosts(1)) {
            is UiState.Success -> latest.data.posts.map { post ->
                HomeNewsItem(
                    id = post.id,
                    title = post.title,
                    slug = post.slug,
                    coverImageUrl = post.coverImageUrl,
                )
            }
            is UiState.Error -> return CarouselResult(emptyList(), latest.message)
            UiState.Loading -> emptyList()
        }
        // Filtering before the cap keeps up to six other posts. For example, seven hint items that
        // include the current slug give six.
        val capped = fallback
            .filterNot { it.slug == slug }
            .take(LATEST_NEWS_CAROUSEL_CAP)
        return CarouselResult(capped, null)
    }

    private data class CarouselResult(
        val items: List<HomeNewsItem>,
        val errorMessage: String?,
    )

    private companion object {
        const val LATEST_NEWS_CAROUSEL_CAP: Int = 6
    }
}
