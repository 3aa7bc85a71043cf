/*
 * Emits a toast on the view model's effects flow asking for a payment method.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderNoPayment(viewModel: BuyCryptoViewModel) {
    viewModel.effects.emit(CheckoutAction.ShowToast("Choose a payment method."))
}
