/*
 * Refreshes the news list. It first sets the state to SearchState.Loading. Then, inside a child
 * coroutine scope, it fetches the popular posts and the first page of posts at the same time and
 * merges both results into one SearchState.Content. RefreshContinuation runs the outer step.
 * RefreshItemsContinuation starts two async jobs built from PopularDeferredContinuation and
 * PageDeferredContinuation, awaits the popular job and then the page job, and passes both results
 * to finish. A failed fetch that returns UiState.Error is reported but still produces a Content
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solnerel

import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import news.NewsPage
import news.PopularNews
import home.overview.HomeNewsItem
import app.news.state.SearchState
import app.core.util.UiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$refresh\$1",
    f = "NewsListViewModel.kt",
    l = [36],
    m = "invokeSuspend"
)
/**
 * Outer step of the refresh. It needs only the view model because the whole refresh works on fresh
 * data, not on the current state.
 */
internal class RefreshContinuation(
    val viewModel: NewsListViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshContinuation(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as RefreshContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            // Loading is set before any fetch starts, so the list shows Loading for the whole
            // refresh.
            viewModel.setState(SearchState.Loading)
            val itemsBlock = RefreshItemsContinuation(viewModel, null)
            // On a resume with label 1, the child scope has ended. Its failure, if any, is
            // rethrown by getOrThrow; otherwise the method returns Unit.
            label = 1
            // Runs the loading block in a child scope; this continuation is resumed when it completes
            if (suspend { coroutineScope(itemsBlock as suspend CoroutineScope.() -> Unit) }
                    .startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended
            ) {
                return suspended
            }
        }
        return Unit
    }

    @DebugMetadata(
        c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$refresh\$1\$1",
        f = "NewsListViewModel.kt",
        l = [39, 40],
        m = "invokeSuspend"
    )
    /**
     * Body of the child scope. The scope itself arrives through create and is held in pendingValue
     * until both jobs are started.
     */
    class RefreshItemsContinuation(
        val viewModel: NewsListViewModel,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

        var label: Int = 0
        /**
         * Carries data across suspensions: first the CoroutineScope, then the page Deferred while
         * the popular result is awaited, then the popular result while the page result is awaited.
         */
        var pendingValue: Any? = null

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val continuation = RefreshItemsContinuation(viewModel, completion as Continuation<Any?>)
            // Keeps the value argument, which invoke passes in as the scope, so that the first run
            // can start its async jobs in it.
            continuation.pendingValue = value
            return continuation as Continuation<Unit>
        }

        override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
            return (create(scope, completion) as RefreshItemsContinuation).invokeSuspend(Result.success(Unit))
        }

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            val suspended = COROUTINE_SUSPENDED
            val model = viewModel
            // Starting value for hasNextPage; finish turns it off once the last page is reached.
            val morePages = true
            var popularResult: UiState<*>? = null
            var outcome: Any? = null
            run {
                val pageDeferred: Deferred<UiState<*>>
                // Label 0 starts both jobs. Label 1 resumes with the popular result. Label 2
                // resumes with the page result, restores the popular result from pendingValue and
                // skips straight to finish.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        popularResult = pendingValue as UiState<*>
                        outcome = result.getOrThrow()
                        return@run
                    }
                    pageDeferred = pendingValue as Deferred<UiState<*>>
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = pendingValue as CoroutineScope
                    // Both jobs are started before either is awaited, so the popular fetch and the
                    // page fetch run concurrently.
                    val popularDeferred = scope.async(
                        block = PopularDeferredContinuation(model, null) as suspend CoroutineScope.() -> UiState<*>
                    )
                    pageDeferred = scope.async(
                        block = PageDeferredContinuation(model, null) as suspend CoroutineScope.() -> UiState<*>
                    )
                    // The page job is saved because it is still needed after the popular await
                    // resumes this continuation.
                    pendingValue = pageDeferred
                    label = 1
                    // Awaits with this continuation as the completion of the call
                    val awaited = suspend { popularDeferred.await() }
                        .startCoroutineUninterceptedOrReturn(this as Continuation<UiState<*>>)
                    if (awaited == suspended) {
                        return suspended
                    }
                    outcome = awaited
                }
                // The popular result is saved before the second await, so a resume at label 2 can
                // rebuild both inputs for finish.
                popularResult = outcome as UiState<*>
                pendingValue = popularResult
                label = 2
                val awaited = suspend { pageDeferred.await() }
                    .startCoroutineUninterceptedOrReturn(this as Continuation<UiState<*>>)
                if (awaited == suspended) {
                    return suspended
                }
                outcome = awaited
            }
            return finish(model, popularResult as UiState<*>, outcome as UiState<*>, morePages)
        }

        /**
         * Turns the two UiState results into one Content state and always ends by calling
         * setState. Popular posts fall back to an empty list on Error or Loading. Page posts fall
         * back to an empty list, with the other Content fields left to the constructor's defaults.
         * Each Error message is passed to reportError before the state is set.
         */
        private fun finish(
            model: NewsListViewModel,
            popularResult: UiState<*>,
            pageResult: UiState<*>,
            morePages: Boolean
        ): Any? {
            val popularItems: List<HomeNewsItem>
            if (popularResult is UiState.Success<*>) {
                val posts = (popularResult.data as PopularNews).week
                val size = posts.size
                // Sized to the week list, since each popular post maps to exactly one
                // HomeNewsItem.
                val destination: MutableList<HomeNewsItem> = ArrayList<HomeNewsItem>(size)
                for (post in posts) {
                    val id = post.id
                    val slug = post.slug
                    val coverImageUrl = post.coverImageUrl
                    val title = post.title
                    // HomeNewsItem takes the title before the slug, which is not the order in
                    // which the fields are read above.
                    destination.add(HomeNewsItem(id, title, slug, coverImageUrl))
                }
                popularItems = destination
            } else if (popularResult is UiState.Error) {
                UexViewModel.reportError(model, popularResult.message)
                popularItems = emptyList()
            } else {
                // Loading yields no popular items and reports nothing. Any other UiState throws.
                if (popularResult != UiState.Loading) {
                    throw NoWhenBranchMatchedException()
                }
                popularItems = emptyList()
            }
            val hasNextPage: SearchState.Content
            if (pageResult is UiState.Success<*>) {
                val page = pageResult.data as NewsPage
                val posts = page.posts
                val currentPage = page.currentPage
                val lastPage = page.lastPage
                var more = morePages
                // For example, currentPage 2 with lastPage 5 keeps hasNextPage true, while
                // currentPage 5 with lastPage 5, or a currentPage past lastPage, sets it to false.
                if (currentPage >= lastPage) {
                    more = false
                }
                hasNextPage = SearchState.Content(
                    popularItems = popularItems,
                    posts = posts,
                    hasNextPage = more,
                    currentPage = currentPage,
                    lastPage = lastPage
                )
            } else {
                if (pageResult is UiState.Error) {
                    UexViewModel.reportError(model, pageResult.message)
                    hasNextPage = SearchState.Content(
                        popularItems = popularItems,
                        posts = emptyList()
                    )
                } else {
                    // Loading for the page gives the same empty Content as Error, but without a
                    // report. Any other UiState throws.
                    if (pageResult != UiState.Loading) {
                        throw NoWhenBranchMatchedException()
                    }
                    hasNextPage = SearchState.Content(
                        popularItems = popularItems,
                        posts = emptyList()
                    )
                }
            }
            model.setState(hasNextPage)
            return Unit
        }

        @DebugMetadata(
            c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$refresh\$1\$1\$pageDeferred\$1",
            f = "NewsListViewModel.kt",
            l = [38],
            m = "invokeSuspend"
        )
        /**
         * Async body that always requests page 1 from the list repository. Its result becomes the
         * value of the page Deferred.
         */
        class PageDeferredContinuation(
            val viewModel: NewsListViewModel,
            completion: Continuation<Any?>?
        ) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

            var label: Int = 0

            override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
                return PageDeferredContinuation(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
            }

            override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
                return (create(scope, completion) as PageDeferredContinuation).invokeSuspend(Result.success(Unit))
            }

            public override fun invokeSuspend(result: Result<Any?>): Any? {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val model = viewModel
                    label = 1
                    val fetched = suspend { model.listRepository.repository.getPosts(1) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (fetched == suspended) {
                        return suspended
                    }
                    outcome = fetched
                }
                return outcome
            }
        }

        @DebugMetadata(
            c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$refresh\$1\$1\$popularDeferred\$1",
            f = "NewsListViewModel.kt",
            l = [37],
            m = "invokeSuspend"
        )
        /**
         * Async body that fetches popular posts from the view model's repository. Its result
         * becomes the value of the popular Deferred.
         */
        class PopularDeferredContinuation(
            val viewModel: NewsListViewModel,
            completion: Continuation<Any?>?
        ) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

            var label: Int = 0

            override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
                return PopularDeferredContinuation(viewModel, completion as Continuation<Any?>) as Continuation<Unit>
            }

            override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
                return (create(scope, completion) as PopularDeferredContinuation).invokeSuspend(Result.success(Unit))
            }

            public override fun invokeSuspend(result: Result<Any?>): Any? {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val model = viewModel
                    label = 1
                    val fetched = suspend { model.repository.repository.getPopular() }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                    if (fetched == suspended) {
                        return suspended
                    }
                    outcome = fetched
                }
                return outcome
            }
        }
    }
}
