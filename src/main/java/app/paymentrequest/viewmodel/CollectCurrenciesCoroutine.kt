/*
 * Observes the repository's currency session for as long as the calling coroutine lives, since
 * collect suspends until the flow completes. Each Success stores the list and preselects a
 * recently used currency. Each Error clears the loading flag and reports the message.
 */
package app.paymentrequest.viewmodel

import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import kotlinx.coroutines.flow.update

class CollectCurrenciesCoroutine(private val viewModel: PaymentRequestCreateViewModel) {
    suspend operator fun invoke() {
        viewModel.getCurrencies.repository.getSession().collect { state ->
            when (state) {
                is UiState.Success -> {
                    val currencies = state.data
                    // First recently used currency id that is still in the list.
                    val recentCode = viewModel.preferences.loadIds("payment_request_recent_currency")
                        .firstNotNullOfOrNull { id -> currencies.firstOrNull { it.id == id } }
                    // selectedCurrency becomes null when no saved id matches the list, replacing
                    // any earlier selection.
                    viewModel.updateState { it.copy(isLoadingCurrencies = false, currencies = currencies, selectedCurrency = recentCode) }
                }
                is UiState.Error -> {
                    viewModel.mutableState.update { it.copy(isLoadingCurrencies = false) }
                    viewModel.report(state.message, StatusKind.ERROR)
                }
                UiState.Loading -> Unit
            }
        }
    }
}
