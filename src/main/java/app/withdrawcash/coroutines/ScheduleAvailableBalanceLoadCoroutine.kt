package app.withdrawcash.coroutines

import app.core.util.UiState
import app.files.ui.AvailableBalanceLoaded
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.flow.update

private suspend fun scheduleAvailableBalanceLoad(viewModel: WithdrawCashViewModel) {
    // Without both a payment method and a currency, nothing is queried and the loading flag stays
    // unchanged.
    val paymentMethodId = viewModel.uiState.value.selectedSetting?.paymentMethodId ?: return
    val currency = viewModel.uiState.value.selectedCurrency ?: return
    viewModel.uiState.update { it.copy(isBalanceLoading = true) }
    val balance = when (val result = viewModel.repository.loadAvailableBalance(currency.id, paymentMethodId)) {
        is UiState.Success -> result.data?.takeIf { it.isNotBlank() }
        is UiState.Error -> {
            viewModel.reportError(result.message)
            null
        }
        UiState.Loading -> null
    }
    // Blank, failed and loading results all emit an empty string, so a loaded event always follows
    // the loading flag.
    viewModel.emit(AvailableBalanceLoaded(balance?.trim().orEmpty(), viewModel, currency))
}
