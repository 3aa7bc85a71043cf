/*
 * Runs one of nine no-argument actions chosen by kind: sell-quote refresh, a focus callback,
 * exchange amount reset, country-picker and KYC confirmation, account code checks, sign-in,
 * sign-up submission, and a savings rate fetch or submission. Several branches check the current
 * state first and do nothing when the state does not allow the action. Each branch casts receiver
 * to its expected type, so a mismatched receiver throws ClassCastException.
 */
package app.navigation.actions

import accountstate.AccountState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import app.exchange.state.ExchangeState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import savingstasks.FetchRates
import savingstasks.Submit
import sellcryptotasks.RefreshQuoteTask
import signuptasks.SignUpSubmit

/** No-argument function reference bound to a receiver; [kind] selects the referenced action. */
class ViewModelVoidAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : nf.j(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as AlraRexViewModel
                val content = viewModel.currentContent()
                // A new quote is requested when there is no content or the countdown is at zero or
                // below. While the countdown is still running, the action is ignored.
                if (content == null || content.countdownSeconds <= 0) {
                    viewModel.viewModelScope.launch(block = RefreshQuoteTask(viewModel, null))
                }
            }
            1 -> {
                val focusNode = receiver as androidx.compose.ui.focus.b_2
                // The callback runs only when J1() reports Inactive.
                if (focusNode.f.J1() == K0.F_2.Inactive) {
                    focusNode.c.invoke()
                }
            }
            2 -> {
                val viewModel = receiver as ExchangeViewModel
                viewModel.mutableState.update { old ->
                    if (old is ExchangeState.Content) {
                        old.copy(useMaxAmount = false, percentIndex = 0, amountText = "")
                    } else {
                        old
                    }
                }
            }
            3 -> (receiver as CountryPickerViewModel).onDone()
            4 -> (receiver as VerifyKycViewModel).onContinue()
            5 -> {
                val viewModel = receiver as AccountFlowViewModel
                val content = viewModel.mutableState.value as? AccountState.Content
                if (content != null) {
                    // The email code is checked first, so if both codes are the wrong length, only
                    // the email message is shown. For example, a 5-character email code stops
                    // here.
                    if (content.emailCode.length != 6) {
                        UexViewModel.showMessage(viewModel, "Please enter the 6-character verification code.")
                    } else {
                        val code = content.authenticatorCode
                        if (code.length != 6) {
                            UexViewModel.showMessage(viewModel, "Please enter the 6-digit code from Google Authenticator.")
                        } else {
                            // Only the authenticator code is passed in, and the email code is not
                            // forwarded here.
                            viewModel.confirmCodes(code)
                        }
                    }
                }
            }
            6 -> (receiver as SignInViewModel).signIn()
            7 -> {
                val viewModel = receiver as SignUpViewModel
                val signUpJob = viewModel.signUpJob
                // Ignore the action while a previous request is still running.
                if (signUpJob == null || !signUpJob.isActive) {
                    // A running pendingJob also blocks a new submission.
                    val pendingJob = viewModel.pendingJob
                    if (pendingJob == null || !pendingJob.isActive) {
                        // Because && short-circuits, validatePassword runs only after
                        // validateEmail passes.
                        if (viewModel.validateEmail() && viewModel.validatePassword()) {
                            val email = viewModel.mutableState.value.email.trim()
                            // Keeping the job lets the guard above detect it on the next call.
                            viewModel.signUpJob =
                                viewModel.viewModelScope.launch(block = SignUpSubmit(viewModel, email, null))
                        } else {
                            // When validation fails, a message is shown and no request is
                            // launched.
                            UexViewModel.showMessage(viewModel, viewModel.resources.getString(2131952853))
                        }
                    }
                }
            }
            else -> {
                val viewModel = receiver as SavingsViewModel
                val mutableState = viewModel.mutableState
                // Without accepted terms, rates are fetched. Submission happens only when the
                // terms are accepted and no load is in progress.
                if (!mutableState.value.isTermsAccepted) {
                    viewModel.viewModelScope.launch(block = FetchRates(viewModel, null))
                } else if (!mutableState.value.isLoading) {
                    viewModel.viewModelScope.launch(block = Submit(viewModel, null))
                }
            }
        }
    }
}
