/*
 * Debounces search input: it waits 300 ms and then passes the captured query to
 * NewsListViewModel.updateQuery. The first run sets label to 1 and starts the delay with this
 * continuation as the completion. When the delay resumes it, the label 1 branch rethrows any
 * failure and falls through to updateQuery. If the coroutine is cancelled during the delay, the
 * resume carries a failure, getOrThrow throws it, and updateQuery is not called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solnerel

import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.jvm.functions.Function2

@DebugMetadata(
    c = "com.lordavo.app.feature.news.viewmodel.NewsListViewModel\$onSearchQueryChanged\$2",
    f = "NewsListViewModel.kt",
    l = [96],
    m = "invokeSuspend"
)
/**
 * The query is fixed when the coroutine is created. A newer query needs a new coroutine, not a
 * change to this one.
 */
internal class SearchQueryChangedContinuation(
    val viewModel: NewsListViewModel,
    val query: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SearchQueryChangedContinuation(
            viewModel,
            query,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SearchQueryChangedContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure here, such as a cancellation during the delay, is thrown before the query
            // can be applied.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            label = 1
            // Debounces the query; this continuation is resumed once the delay is over
            if (suspend { delay(300L) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == suspended) {
                return suspended
            }
        }
        // This is reached either after a resume at label 1 or directly, if the delay did not
        // suspend.
        viewModel.updateQuery(query)
        return Unit
    }
}
