/*
 * Turns an action index and a receiver into a no-argument callback that runs one view model
 * action, such as a check, a submit or a load. Each branch casts the receiver to one view model,
 * and a mismatch throws a ClassCastException. Some branches launch work in the view model's scope
 * and return at once.
 */
package app.navigation.actions

import androidx.lifecycle.viewModelScope
import com.lordavo.app.R
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel.Action
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import app.exchange.state.ExchangeState
import kotlinx.coroutines.launch
import sellcryptostate.AlraRexEvent
import app.core.util.ResourceText

internal class ViewModelActionRunner(private val actionIndex: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            // Checks run in a fixed order and the first failure wins. For example, with amount
            // "10", a crypto and an account but no payment method, only the payment method message
            // is shown.
            0 -> (receiver as AlraRexViewModel).let { vm ->
                val content = vm.currentContent() ?: return@let
                val amount = content.amount
                if (!amount.isBlank() && content.selectedCrypto != null && content.payoutAccount != null) {
                    if (content.paymentMethod == null) {
                        vm.showMessage(ResourceText.of(R.string.sell_crypto_choose_payment_method, "Choose payment method"))
                    } else if (!AlraRexViewModel.isValidAmount(amount)) {
                        vm.showMessage(ResourceText.of(R.string.sell_crypto_enter_valid_amount, "Enter a valid amount."))
                    } else if (AlraRexViewModel.exceedsBalance(content)) {
                        vm.showMessage(ResourceText.of(R.string.sell_crypto_insufficient_balance, "Insufficient balance."))
                    } else if (!vm.hasValidQuote(content)) {
                        // A missing or stale quote is only refreshed here, so confirmation does
                        // not open on this call.
                        vm.refreshQuote()
                    } else if (vm.checkLimits(vm.currentContent() ?: content)) {
                        // trySend does not suspend, and its result is ignored, so a full or closed
                        // channel drops the event.
                        vm.events.trySend(AlraRexEvent.OpenConfirmation)
                    }
                } else {
                    // Reached when the amount is blank or the crypto or payout account is missing.
                    vm.showMessage(ResourceText.of(R.string.sell_crypto_fill_required_fields, "Fill all required fields."))
                }
            }
            1 -> (receiver as BuyCryptoViewModel).onContinue()
            2 -> (receiver as ExchangeViewModel).let { vm ->
                val contentState = vm.mutableState.value
                if (contentState !is ExchangeState.Content) return@let
                // A rating is sent only once stars are chosen and no submission is running.
                if (contentState.ratingStars == 0 || contentState.isSubmittingRating) return@let
                // The coroutine submits the state captured above, not any state that arrives after
                // launch.
                vm.viewModelScope.launch {
                    vm.submitRating(contentState)
                }
            }
            3 -> (receiver as VerifyKycViewModel).let { vm ->
                vm.viewModelScope.launch {
                    vm.submitDocuments()
                }
            }
            4 -> (receiver as WithdrawCashViewModel).submit()
            5 -> (receiver as PasskeysViewModel).setPendingAction(Action.Button)
            6 -> (receiver as AccountFlowViewModel).confirm()
            else -> (receiver as SavingsViewModel).let { vm ->
                vm.viewModelScope.launch {
                    vm.loadSavings()
                }
            }
        }
    }
}
