/*
 * Acts as a no-argument callback bound to a view model, with caseIndex choosing which action runs
 * on the receiver. The receiver is cast to the type its case expects, so a caseIndex that does not
 * match the receiver throws ClassCastException. Each case calls a view model method, launches a
 * coroutine in the view model's scope, or edits its state directly.
 */
package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import verifykyc.viewmodel.coroutines.OnTaxResidencyNoCoroutine
import app.checkout.CheckoutState
import app.account2.AccountFlowState
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to a view model action; caseIndex picks the action run on the receiver.
class ViewModelActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    private val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as BuyCryptoViewModel
                val state = viewModel.mutableUiState
                val content = state.value as? CheckoutState.Content
                // Outside Content nothing happens; otherwise the stored recents are removed from
                // preferences and the state's recent list is emptied.
                if (content != null) {
                    viewModel.preferences.remove("buy_recent_receive_currencies")
                    state.update { content.copy(recentReceiveCurrencies = emptyList()) }
                }
            }

            1 -> {
                (receiver as WelviRoViewModel).startVerification()
            }

            2 -> {
                val viewModel = receiver as VerifyKycViewModel
                viewModel.viewModelScope.launch(block = OnTaxResidencyNoCoroutine(viewModel, null))
            }

            3 -> {
                (receiver as WithdrawCashViewModel).submitWithdrawal()
            }

            else -> {
                val viewModel = receiver as AccountFlowViewModel
                val content = viewModel.uiState.value as? AccountFlowState.Content
                if (content != null) {
                    // The code length is checked only when email is among the required methods. A
                    // 5-character code gets the error message, while with no email method the
                    // submission goes ahead whatever emailCode holds.
                    if (content.verificationMethods.contains("email") && content.emailCode.length != 6) {
                        viewModel.reportError("Please enter the 6-character verification code.")
                    } else {
                        viewModel.submitVerification(null)
                    }
                }
            }
        }
    }
}
