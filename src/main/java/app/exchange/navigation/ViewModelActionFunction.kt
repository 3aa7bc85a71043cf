/*
 * Runs a no-argument action on one of several view models, picked by an integer kind, so one
 * Function0 type serves many callers. Each kind must be paired with its matching view model type,
 * because a mismatch fails the cast with ClassCastException. Any kind other than 0 to 3 goes to
 * the savings branch.
 */
package app.exchange.navigation

import app.account.flow.confirmLogoutCoroutine
import app.account2.AccountFlowState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import kotlinx.coroutines.launch
import app.savings.SavingsUiState

internal class ViewModelActionFunction(
    private val kind: Int,
    private val viewModel: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                (viewModel as ExchangeViewModel).loadCurrencies()
            }
            1 -> {
                (viewModel as VerifyAddressViewModel).submitAddress()
            }
            2 -> {
                val vm = viewModel as AccountFlowViewModel
                val current = vm.mutableState.value
                // Skips the call when a logout is already under way or the state is not an account
                // state, so a repeated call does not start a second logout.
                if (current is AccountFlowState.AccountState && !current.isLoggingOut) {
                    vm.viewModelScope.launch { vm.confirmLogoutCoroutine(current) }
                }
            }
            3 -> {
                (viewModel as AccountChangeCountryViewModel).refresh()
            }
            else -> {
                val vm = viewModel as SavingsViewModel
                val flow = vm.mutableState
                var prev: SavingsUiState
                // Reads the state and swaps in a copy of it, retrying if another writer changed
                // the value between the read and the swap.
                do {
                    prev = flow.value
                } while (!flow.compareAndSet(prev, prev.copy()))
            }
        }
    }
}
