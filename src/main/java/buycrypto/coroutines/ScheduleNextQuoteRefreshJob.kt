/*
 * Waits delayMs milliseconds, then calls refreshQuote on the view model; cancelling during the
 * wait skips the refresh.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.delay

internal suspend fun scheduleNextQuoteRefreshJob(delayMs: Long, viewModel: BuyCryptoViewModel) {
    delay(delayMs)
    viewModel.refreshQuote()
}
