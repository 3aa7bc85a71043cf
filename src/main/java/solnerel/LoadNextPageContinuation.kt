/*
 * Loads the next page of posts for a news list that was showing SearchState.Content. The first run
 * sets isLoadingNextPage on the shared state flow and asks the list repository for the page after
 * the captured one. If that call suspends, a later resume picks up the response. Success hands the
 * page to updateState. Error and Loading clear the loading flag, and Error is also reported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solnerel

import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import news.NewsPage
import app.news.state.SearchState
import reducers.StateUpdate
import app.core.util.UiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$loadNextPage\$1",
    f = "NewsListViewModel.kt",
    l = [116],
    m = "invokeSuspend"
)
/**
 * The page number comes from the Content state captured when the load was launched, not from the
 * current value of the state flow.
 */
internal class LoadNextPageContinuation(
    val viewModel: NewsListViewModel,
    val state: SearchState.Content,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadNextPageContinuation(
            viewModel,
            state,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as LoadNextPageContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val stateFlow = viewModel.mutableState
        val response: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            response = result.getOrThrow()
        } else {
            result.getOrThrow()
            var value: SearchState
            var current: SearchState
            var updated: SearchState
            // Read, copy and compareAndSet retry if another writer changed the state in between. A
            // state that is not Content is written back unchanged.
            do {
                current = stateFlow.value
                value = current
                updated = value
                val content = updated as? SearchState.Content
                if (content != null) {
                    updated = content.copy(isLoadingNextPage = true)
                }
            } while (!stateFlow.compareAndSet(current, updated))
            // For example, a captured currentPage of 3 requests page 4.
            val nextPage = state.currentPage + 1
            // Label is set before the call so that a later resume lands in the branch that reads
            // the response.
            label = 1
            val fetched = suspend { viewModel.listRepository.repository.getPosts(nextPage) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
            if (fetched == suspended) {
                return suspended
            }
            response = fetched
        }
        val uiState = response as UiState<*>
        if (uiState is UiState.Success<*>) {
            val page = uiState.data as NewsPage
            // Success does not reset isLoadingNextPage here; the page goes to updateState inside a
            // StateUpdate.
            viewModel.updateState(StateUpdate(4, page))
        } else if (uiState is UiState.Error) {
            var current: SearchState
            var updated: SearchState
            do {
                current = stateFlow.value
                updated = current
                val content = updated as? SearchState.Content
                if (content != null) {
                    updated = content.copy(isLoadingNextPage = false)
                }
            } while (!stateFlow.compareAndSet(current, updated))
            UexViewModel.reportError(viewModel, uiState.message)
        } else {
            // Loading clears the flag the same way as Error but reports nothing. Any other UiState
            // throws.
            if (uiState != UiState.Loading) {
                throw NoWhenBranchMatchedException()
            }
            var current: SearchState
            var updated: SearchState
            do {
                current = stateFlow.value
                updated = current
                val content = updated as? SearchState.Content
                if (content != null) {
                    updated = content.copy(isLoadingNextPage = false)
                }
            } while (!stateFlow.compareAndSet(current, updated))
        }
        return Unit
    }
}
