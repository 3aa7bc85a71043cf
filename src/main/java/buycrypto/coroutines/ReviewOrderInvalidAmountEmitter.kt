/*
 * Emits a toast on the view model's effects flow asking for a valid amount.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderInvalidAmount(viewModel: BuyCryptoViewModel) {
    viewModel.effects.emit(CheckoutAction.ShowToast("Enter a valid amount."))
}
