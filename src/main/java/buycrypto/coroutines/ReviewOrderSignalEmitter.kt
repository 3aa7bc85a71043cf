/*
 * Emits the NavigateConfirm action, not a toast, on the view model's effects flow.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderSignal(viewModel: BuyCryptoViewModel) {
    viewModel.effects.emit(CheckoutAction.NavigateConfirm)
}
