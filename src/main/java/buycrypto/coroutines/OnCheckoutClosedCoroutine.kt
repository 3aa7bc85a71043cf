/*
 * Forwards a checkout close to the dismissal handler with null and false.
 */
package buycrypto.coroutines

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun onCheckoutClosed(viewModel: BuyCryptoViewModel) {
    viewModel.handleCheckoutDismissed(null, false)
}
