/*
 * Refreshes the quote, then opens checkout if confirmation succeeds, or reports it unconfirmed
 * otherwise.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun onBuyConfirmScreenFirstShown(viewModel: BuyCryptoViewModel) {
    viewModel.refreshQuote()
    if (viewModel.awaitCheckoutConfirmation()) {
        viewModel.setCheckoutOpen(true)
    } else {
        viewModel.onCheckoutNotConfirmed()
    }
}
