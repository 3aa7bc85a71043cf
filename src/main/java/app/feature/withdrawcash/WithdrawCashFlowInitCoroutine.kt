/*
 * Prepares the withdraw-cash view model when the flow opens. It first applies a currency code that
 * the current back stack entry's saved state may carry, then starts the first settings load, but
 * only once per view model.
 */
package app.feature.withdrawcash

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun withdrawCashFlowInitCoroutine(
    navigator: NavHostController,
    viewModel: WithdrawCashViewModel
) {
    val entry = navigator.currentBackStackEntry
    val savedStateHandle = entry?.savedStateHandle
    val currencyCode = savedStateHandle?.get<String>("wallet_context_currency_code")
    // A null or blank code changes nothing. A code with no match in availableCurrencies stays in
    // pendingCurrencyCode. The match ignores case, so "usdt" selects "USDT".
    if (!currencyCode.isNullOrBlank()) {
        viewModel.pendingCurrencyCode = currencyCode
        val match = viewModel.mutableState.value.availableCurrencies
            .firstOrNull { it.code.equals(currencyCode, ignoreCase = true) }
        if (match != null) {
            viewModel.onCurrencySelected(match)
            viewModel.pendingCurrencyCode = null
        }
    }
    // The flag is set before launching, so repeated calls start loadSettings only once. This path
    // passes null, while the refresh path passes a selected setting id.
    if (!viewModel.hasLoadedInitialData) {
        viewModel.hasLoadedInitialData = true
        val scope: CoroutineScope = viewModel.viewModelScope
        scope.launch {
            viewModel.loadSettings(null)
        }
    }
}
