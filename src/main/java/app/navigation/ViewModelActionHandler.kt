/*
 * Routes a one-argument callback to one of several view models, picked by actionId, so a single
 * class can back many input and click handlers. Each branch casts receiver and p1 to the types it
 * expects, so a mismatched id, receiver or argument throws ClassCastException when invoked rather
 * than when built. Branches either forward the value to a view-model method or change its state
 * flow through update, which applies the copy atomically.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.model.NotificationFilter

/**
 * actionId 0 to 7 select named branches; any other value, including negatives, falls through to
 * the savings branch.
 */
class ViewModelActionHandler(private val actionId: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> (receiver as ExchangeViewModel).onInputChanged(p1 as String)

            1 -> (receiver as NotificationsViewModel).mutableState.update {
                it.copy(selectedFilter = p1 as NotificationFilter)
            }

            2 -> {
                val input = p1 as String
                val viewModel = receiver as WithdrawalSettingsViewModel
                // Editing the account number marks the settings as not saved and clears only the
                // account-number error, all in one state update.
                viewModel.mutableState.update {
                    it.copy(
                        isSaved = false,
                        bankAccountNumber = input,
                        errors = it.errors.copy(bankAccountNumberError = null),
                    )
                }
            }

            3 -> (receiver as WithdrawCashViewModel).onInputChanged(p1 as String)

            4 -> {
                val input = p1 as String
                val viewModel = receiver as PasskeysViewModel
                viewModel.uiState.update {
                    it.copy(
                        challengeId = input.filter(Char::isDigit).take(6),
                        hasError = false,
                    )
                }
            }

            5 -> (receiver as AccountTwoFactorVerificationViewModel).onCodeChanged(p1 as String)

            6 -> {
                val input = p1 as String
                val viewModel = receiver as AccountChangeNameViewModel
                viewModel.mutableState.update { it.copy(firstName = input) }
            }

            7 -> (receiver as SignInViewModel).updatePassword(p1 as String)

            else -> {
                val input = p1 as String
                val viewModel = receiver as SavingsViewModel
                // Blank or empty text launches nothing; otherwise the copy action runs in
                // viewModelScope and is cancelled when the view model is cleared.
                if (input.isNotBlank()) {
                    viewModel.viewModelScope.launch { viewModel.onHistoryIdCopyClicked(input) }
                }
            }
        }
    }
}
