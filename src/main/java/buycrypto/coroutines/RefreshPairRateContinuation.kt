/*
 * Fetches the rate for one unit of the pay asset in the receive asset and, if the checkout still
 * shows the same pair and fee setting, writes a "1 X = Y Z" rate line into the content state. The
 * pair key is rebuilt from the current state and compared with the key the caller passed in. Error
 * and loading results leave the state untouched.
 */
package buycrypto.coroutines

import app.checkout.CheckoutState
import app.core.util.UiState
import app.core.util.ValueFormat
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import currency.Currency
import kotlinx.coroutines.flow.update

internal suspend fun BuyCryptoViewModel.refreshPairRateContinuation(
    fromAsset: Currency,
    toAsset: Currency,
    expectedState: CheckoutState.Content,
    expectedKey: String
) {
    when (val rateState = repository.getRate(fromAsset.id, toAsset.id, "1")) {
        is UiState.Success -> {
            // A non-content state, or a missing pay or receive selection, drops the result.
            val currentState = checkoutState.value as? CheckoutState.Content ?: return
            val selectedPayCurrency = currentState.selectedPayCurrency ?: return
            val selectedReceiveCurrency = currentState.selectedReceiveCurrency ?: return
            // Drop the result if the selected pair changed while the request was running
            val currentKey = listOf(
                selectedPayCurrency.id,
                selectedReceiveCurrency.id,
                currentState.isFeeInUexc
            ).joinToString("|")

            // A key such as "3|7|false" must match expectedKey exactly, so toggling the fee flag
            // also discards the rate.
            if (currentKey != expectedKey) return

            // The rate is shown with the receive currency's decimals.
            val formattedRate = ValueFormat.formatDecimal(decimalsOf(selectedReceiveCurrency), rateState.data.rate, false)

            checkoutState.update {
                (it as CheckoutState.Content).copy(
                    rateText = "1 ${selectedPayCurrency.code} = $formattedRate ${selectedReceiveCurrency.code}"
                )
            }
        }

        is UiState.Error,
        UiState.Loading -> Unit
    }
}
