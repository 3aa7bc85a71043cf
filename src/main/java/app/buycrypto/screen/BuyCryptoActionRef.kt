/*
 * Runs one of six view model actions chosen by kind. The bound receiver is cast to the view model
 * type that kind expects, so a receiver of another type fails with a ClassCastException. Kind 0
 * checks the buy-crypto checkout form and launches exactly one review coroutine, either for the
 * first failed check or for success. Kinds 1 to 3 each launch one coroutine, and kind 4 calls the
 * account action directly. Any other kind cleans and submits a sign-in verification code.
 */
package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import signin2.OnEmailVerificationContinue
import buycrypto.coroutines.ReviewOrderAmountRangeEmitter
import buycrypto.coroutines.ReviewOrderEmptyFieldsEmitter
import buycrypto.coroutines.ReviewOrderInvalidAmountEmitter
import buycrypto.coroutines.ReviewOrderNoPaymentEmitter
import buycrypto.coroutines.ReviewOrderQuoteExpiredEmitter
import buycrypto.coroutines.ReviewOrderSignalEmitter
import app.checkout.CheckoutState
import app.selriro.coroutines.SelriRoCoroutine
import verifykyc.viewmodel.coroutines.OnTaxResidencyYesCoroutine
import app.withdrawcash.coroutines.ReviewWithdrawalCoroutine
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.VerificationCodeValidator

/** Bound reference to a no-argument view model action; [kind] selects the action. */
class BuyCryptoActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Validate the order form and emit the matching review signal.
                val vm = this.receiver as BuyCryptoViewModel
                val state = vm.uiState.value
                // Only the Content state can be reviewed; in any other state the call returns
                // without launching anything.
                val content = state as? CheckoutState.Content ?: return
                // The checks run in this order and only the first match fires, so a blank amount
                // with no payment method reports only the empty fields, never the missing payment
                // method.
                when {
                    content.amount.isBlank() ||
                        content.selectedPayCurrency ==
                        null ||
                        content.selectedReceiveCurrency ==
                        null
                    -> vm.viewModelScope.launch(block = ReviewOrderEmptyFieldsEmitter(vm))
                    content.selectedPaymentMethod == null ->
                        vm.viewModelScope.launch(block = ReviewOrderNoPaymentEmitter(vm))
                    !BuyCryptoViewModel.isValidAmount(content.amount) ->
                        vm.viewModelScope.launch(block = ReviewOrderInvalidAmountEmitter(vm))
                    !content.isWithinFeesLimit() ->
                        vm.viewModelScope.launch(block = ReviewOrderAmountRangeEmitter(vm, content))
                    // A stale quote triggers a refresh first and then the expired signal; the
                    // order is not reviewed on this call, so the user must act again once the new
                    // quote arrives.
                    !vm.isQuoteValid(content) -> {
                        vm.refreshQuote()
                        vm.viewModelScope.launch(block = ReviewOrderQuoteExpiredEmitter(vm))
                    }
                    else -> vm.viewModelScope.launch(block = ReviewOrderSignalEmitter(vm))
                }
            }
            1 -> {
                val viewModel = this.receiver as SelriRoViewModel
                viewModel.viewModelScope.launch(block = SelriRoCoroutine(viewModel))
            }
            2 -> {
                val viewModel = this.receiver as VerifyKycViewModel
                viewModel.viewModelScope.launch(block = OnTaxResidencyYesCoroutine(viewModel))
            }
            3 -> {
                val viewModel = this.receiver as WithdrawCashViewModel
                viewModel.viewModelScope.launch(block = ReviewWithdrawalCoroutine(viewModel))
            }
            4 -> (this.receiver as AccountFlowViewModel).onActionClick()
            else -> {
                // Keep at most six digits of the entered code, then validate or submit it.
                val viewModel = this.receiver as SignInViewModel
                val uiState = viewModel.uiState
                // Non-digits are dropped before the cut, so an input of "12 34-567" becomes
                // "123456".
                val code = uiState.value.verificationCode.filter { it.isDigit() }.take(6)
                val error = VerificationCodeValidator.validate(code)
                if (error != null) {
                    // On a validation error the cleaned code is written back together with the
                    // error, so the field shows the trimmed value.
                    uiState.update { it.copy(verificationCode = code, verificationCodeError = error) }
                } else {
                    val job = viewModel.verifyJob
                    // A new verification starts only when none is running, which keeps repeated
                    // taps from sending the code twice; the job is stored so the next call can see
                    // it.
                    if (job == null || !job.isActive) {
                        viewModel.verifyJob =
                            viewModel.viewModelScope.launch(block = OnEmailVerificationContinue(viewModel, code))
                    }
                }
            }
        }
    }
}
