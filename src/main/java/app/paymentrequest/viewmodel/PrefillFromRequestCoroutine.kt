/*
 * Copies amount, note and a matching currency from an existing PaymentRequest into the create
 * screen's state.
 */
package app.paymentrequest.viewmodel

import app.core.util.UiState
import app.paymentrequest.PaymentRequest
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel

class PrefillFromRequestCoroutine(
    private val viewModel: PaymentRequestCreateViewModel,
    private val request: PaymentRequest,
) {
    suspend operator fun invoke() {
        val currencies = (viewModel.getCurrencies.getOnce(false) as? UiState.Success)?.data.orEmpty()
        // Matches by code ignoring case, so "usd" finds "USD". If nothing matches or no currencies
        // are loaded, selectedCurrency is null.
        val selectedCurrency = currencies.firstOrNull { currency ->
            currency.code.equals(request.currencyCode, ignoreCase = true)
        }
        viewModel.updateState { it.copy(amount = request.amount, note = request.note, selectedCurrency = selectedCurrency) }
    }
}
