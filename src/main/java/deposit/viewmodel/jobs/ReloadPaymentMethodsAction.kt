/*
 * Reloads payment methods from the repository and pushes the result into the deposit view model's
 * state. Hidden methods are removed first, and currencies are rebuilt from that same filtered list
 * so the two stay consistent.
 */
package deposit.viewmodel.jobs

import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import kotlinx.coroutines.flow.update

class ReloadPaymentMethodsAction(private val viewModel: DepositViewModel) {
    suspend operator fun invoke() {
        when (val state = viewModel.getPaymentMethods.repository.fetchPaymentMethods()) {
            is UiState.Success -> {
                val visibleMethods = state.data.filterNot { DepositViewModel.isHidden(it) }
                viewModel.uiState.update {
                    it.copy(
                        availablePaymentMethods = visibleMethods,
                        availableCurrencies = viewModel.buildCurrencies(visibleMethods)
                    )
                }
                // Reads uiState after the update, so the current currency and method selection is
                // re-applied against the refreshed lists.
                viewModel.onCurrencyChanged(viewModel.uiState.value.selectedCurrency?.id, viewModel.uiState.value.selectedPaymentMethod.id)
            }
            is UiState.Error -> UexViewModel.reportError(viewModel, state.message)
            UiState.Loading -> Unit
        }
    }
}
