/*
 * Emits a toast on the view model's effects flow saying the quote expired and to retry after
 * refresh.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderQuoteExpired(viewModel: BuyCryptoViewModel) {
    viewModel.effects.emit(CheckoutAction.ShowToast("Quote expired. Please wait for refresh and try again."))
}
