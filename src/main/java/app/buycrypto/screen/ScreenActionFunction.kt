/*
 * Wraps one of several short view model actions as a no-argument function bound to a receiver.
 * invoke casts the receiver to the view model type that kind expects and runs that action, so kind
 * and receiver must agree or the cast throws ClassCastException. Kinds 0 through 7 each select one
 * action, and any other value is treated as a SecurityVerificationViewModel code submission.
 * Longer work starts in the receiver's viewModelScope, so invoke returns at once and the work is
 * cancelled when the view model is cleared.
 */
package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import app.validation.validateVerificationCode
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Bound view model action; [kind] selects which action runs on the receiver. */
class ScreenActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    /**
     * Builds the kind 7 action, bound to a SavingsPromotionViewModel receiver with arity 0.
     */
    constructor(receiver: Any?) : this(
        0, receiver, SavingsPromotionViewModel::class.java, "onActivateClicked", "onActivateClicked()V", 0, 7
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as BuyCryptoViewModel
                viewModel.viewModelScope.launch { viewModel.loadQuote() }
            }
            1 -> {
                val viewModel = receiver as SelriRoViewModel
                // Clears the stored recent currencies and the list in state, so both end up empty
                // together.
                viewModel.preferences.remove("send_recent_crypto_currencies")
                viewModel.updateState { it.copy(recentCurrencies = emptyList()) }
            }
            2 -> {
                val viewModel = receiver as DepositViewModel
                viewModel.viewModelScope.launch { viewModel.loadDepositAddress() }
            }
            // Kinds 3 and 4 both call refresh on a WelviRoViewModel.
            3 -> (receiver as WelviRoViewModel).refresh()
            4 -> (receiver as WelviRoViewModel).refresh()
            // update applies the toggle against the latest state, so two quick taps flip key
            // visibility twice.
            5 -> {
                (receiver as AccountTwoFactorSettingsViewModel).uiState.update {
                    it.copy(isKeyVisible = !it.isKeyVisible)
                }
            }
            6 -> {
                val viewModel = receiver as AccountChangePasswordViewModel
                val state = viewModel.uiState.value
                // A tap is ignored while a code is being sent or the countdown runs. A
                // resendCountdown of 30 drops the tap, while 0 lets it through.
                if (!state.isSendingEmailCode && state.resendCountdown <= 0 && viewModel.canRequestEmailCode) {
                    // A null or blank challenge id, such as "  ", shows an error message instead
                    // of sending a request.
                    val challengeId = viewModel.uiState.value.challengeId?.takeUnless { it.isBlank() }
                    if (challengeId != null) {
                        viewModel.viewModelScope.launch { viewModel.requestEmailCode(challengeId) }
                    } else {
                        viewModel.showError("Verification challenge is unavailable.")
                    }
                }
            }
            7 -> {
                val viewModel = receiver as SavingsPromotionViewModel
                val state = viewModel.uiState.value
                // Terms are checked first, so the error shows even during activation. isActivating
                // then keeps a second tap from starting another activate.
                if (!state.isTermsAccepted) {
                    viewModel.showError("Please accept the savings terms to continue.")
                } else if (!state.isActivating) {
                    viewModel.viewModelScope.launch { viewModel.activate() }
                }
            }
            else -> {
                val viewModel = receiver as SecurityVerificationViewModel
                // Keep only the first six digits of what was entered.
                val code = viewModel.uiState.value.code.filter { it.isDigit() }.take(6)
                val error = validateVerificationCode(code)
                if (error != null) {
                    // Only the error path writes the cleaned code back, so the field shows the
                    // digits that were validated.
                    viewModel.uiState.update { it.copy(code = code, error = error) }
                } else {
                    val job = viewModel.verifyJob
                    // Allows one verification at a time. A new one starts only if no job exists or
                    // the previous job has finished or been cancelled.
                    if (job == null || !job.isActive) {
                        viewModel.verifyJob = viewModel.viewModelScope.launch { viewModel.verify(code) }
                    }
                }
            }
        }
    }
}
