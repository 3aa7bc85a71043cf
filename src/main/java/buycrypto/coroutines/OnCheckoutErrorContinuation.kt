/*
 * Passes a checkout error message on to showCheckoutError with true.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun BuyCryptoViewModel.onCheckoutErrorContinuation(
    message: String
) {
    showCheckoutError(message, true)
}
