/*
 * Loads the available balance for the selected payment method and currency, raising a loading flag
 * around the repository query. The trimmed result is stored raw. When it is non-empty, it is also
 * formatted with the currency's decimals and code for display. Errors are reported and leave both
 * fields empty.
 */
package app.withdrawcash.coroutines

import app.core.util.UiState
import app.core.util.ValueFormat
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.flow.update

internal suspend fun scheduleAvailableBalanceLoad(viewModel: WithdrawCashViewModel) {
    // With no setting or currency chosen, it returns before the loading flag is ever set.
    val paymentMethodId = viewModel.mutableState.value.selectedSetting?.paymentMethodId ?: return
    val currency = viewModel.mutableState.value.selectedCurrency ?: return
    viewModel.mutableState.update { it.copy(isAvailableBalanceLoading = true) }
    val balance = when (val result = viewModel.repository.queryPage(currency.id, paymentMethodId)) {
        is UiState.Success -> result.data?.takeIf { it.isNotBlank() }
        is UiState.Error -> {
            viewModel.reportError(result.message)
            null
        }
        UiState.Loading -> null
    }
    // Blank, failed and loading results all store an empty string, so the loading flag always
    // clears.
    val raw = balance?.trim().orEmpty()
    viewModel.mutableState.update {
        it.copy(
            balanceAmountRaw = raw,
            availableBalanceDisplay = if (raw.isEmpty()) "" else "${ValueFormat.formatDecimal(currency.decimal, raw, true)} ${currency.code}",
            isAvailableBalanceLoading = false,
        )
    }
}
