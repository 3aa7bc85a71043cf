/*
 * Waits 500 ms, then calls requestQuote on the view model with fromRotation set to false.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.delay

internal suspend fun scheduleQuoteRefreshJob(viewModel: BuyCryptoViewModel) {
    delay(500L)
    viewModel.requestQuote(fromRotation = false)
}
