/*
 * Collects the view model's event flow forever, calling onBack on NavigateBack; returning Nothing,
 * it ends only by cancellation or exception.
 */
package app.news.ui

import app.news.state.NavEvent
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel

internal suspend fun newsDetailLoadCoroutine(
    viewModel: NewsDetailViewModel,
    onBack: () -> Unit
): Nothing = viewModel.readOnlyEventFlow.collect { event ->
    when (event) {
        NavEvent.NavigateBack -> onBack()
    }
}
