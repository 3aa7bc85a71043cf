package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Coroutine body of AlraRexViewModel.scheduleQuoteRefresh(): waits 500 ms, then fetches a quote. */
class ScheduleQuoteRefreshContinuation(
    val viewModel: AlraRexViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the job is cancelled during this 500 ms wait, fetchQuote(false) never runs.
        delay(500L)
        viewModel.fetchQuote(false)
    }
}
