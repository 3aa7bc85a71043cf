/*
 * Waits 400 ms after the form resumes, then refreshes the quote.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import kotlinx.coroutines.delay

internal suspend fun onBuyFormResumed(viewModel: BuyCryptoViewModel) {
    delay(400)
    viewModel.refreshQuote()
}
