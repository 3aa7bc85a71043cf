/*
 * Waits the delay given by the caller, then asks the view model to refresh its quote; if the
 * coroutine is cancelled during the delay, the refresh never runs.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Coroutine body of AlraRexViewModel.scheduleNextQuoteRefresh(): waits, then refreshes the quote. */
class ScheduleNextQuoteRefreshContinuation(
    val delayMillis: Long,
    val viewModel: AlraRexViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        viewModel.refreshQuote()
    }
}
