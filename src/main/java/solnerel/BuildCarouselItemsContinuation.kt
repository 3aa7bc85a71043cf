/*
 * Holds the state of a suspended NewsDetailViewModel.buildCarouselItems call. Each resume stores
 * the outcome and sets the sign bit of label. It then calls buildCarouselItems again with this
 * continuation and null for its two other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package solnerel

import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel",
    f = "NewsDetailViewModel.kt",
    l = [120],
    m = "buildCarouselItems"
)
class BuildCarouselItemsContinuation(
    val viewModel: NewsDetailViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var pageKey: String? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result value is kept, so a failure is stored as its failure object and is not
        // thrown here.
        this.result = result.value
        // The sign bit tells buildCarouselItems that it is being resumed
        label = label or Int.MIN_VALUE
        return NewsDetailViewModel.buildCarouselItems(viewModel, null, null, this)
    }
}
