/*
 * Runs a no-argument action on one of several view models, picked by actionId, casting receiver to
 * the type each branch expects, so a wrong pairing fails with ClassCastException on invoke. Most
 * branches call a single view-model method, while the first toggles state in place and the last
 * guards a coroutine launch.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import home.overview.BalanceState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewModelActionRunner internal constructor(private val actionId: Int, private val receiver: Any) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            // Only a SuccessState flips its chart-expanded flag; every other balance state is
            // returned unchanged.
            0 -> (receiver as HomeViewModel).mutableState.update { currentState ->
                if (currentState is BalanceState.SuccessState) {
                    currentState.copy(isEarningChartExpanded = !currentState.isEarningChartExpanded)
                } else {
                    currentState
                }
            }

            1 -> (receiver as CountryPickerViewModel).loadCountries()

            2 -> (receiver as WithdrawCashViewModel).onContinueClicked()

            3 -> (receiver as TwoFactorSetupViewModel).onContinueClicked()

            4 -> (receiver as SignInViewModel).signIn()

            // Ids 3 and 5 trigger the same call.
            5 -> (receiver as TwoFactorSetupViewModel).onContinueClicked()

            else -> {
                val viewModel = receiver as SavingsViewModel
                // While the state reports a repeat request being submitted, no new coroutine is
                // launched; ids other than 0 to 5 reach this branch.
                if (viewModel.mutableState.value.isSubmittingRepeatRequest) return
                viewModel.viewModelScope.launch { viewModel.repeatRequestClicked() }
            }
        }
    }
}
