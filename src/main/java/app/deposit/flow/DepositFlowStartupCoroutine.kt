package app.deposit.flow

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import kotlinx.coroutines.launch
import deposit.viewmodel.jobs.LoadInitialDataCoroutine

/**
 * Runs the one-shot startup work for the Deposit flow.
 *
 * Applies the optional wallet-context currency from the current back-stack
 * entry's saved state and starts loading the initial deposit data once.
 */
internal suspend fun depositFlowStartup(
    navigator: NavHostController,
    viewModel: DepositViewModel
) {
    // Pre-select the matching currency; when none matches, keep the code as pending.
    val contextCode = navigator.currentBackStackEntry
        ?.savedStateHandle?.get<String>("wallet_context_currency_code")
    // A missing or blank code is ignored. Matching ignores case, so "usd" selects a currency whose
    // code is "USD".
    if (!contextCode.isNullOrBlank()) {
        val match = viewModel.currencies
            .firstOrNull { it.code.equals(contextCode, ignoreCase = true) }
        if (match != null) {
            viewModel.selectCurrency(match.id)
        } else {
            viewModel.pendingCurrencyCode = contextCode
        }
    }
    // The flag is set before the launch, so repeated startup calls start the initial load at most
    // once per view model.
    if (!viewModel.initialized) {
        viewModel.initialized = true
        viewModel.viewModelScope.launch { deposit.viewmodel.jobs.LoadInitialDataCoroutine() }
    }
}
