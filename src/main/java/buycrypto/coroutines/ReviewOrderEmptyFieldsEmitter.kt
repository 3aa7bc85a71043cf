/*
 * Emits a toast on the view model's effects flow asking the user to fill all required fields.
 */
package buycrypto.coroutines

import app.checkout.CheckoutAction
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun emitReviewOrderEmptyFields(viewModel: BuyCryptoViewModel) {
    viewModel.effects.emit(CheckoutAction.ShowToast("Fill all required fields."))
}
