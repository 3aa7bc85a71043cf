/*
 * Routes one argument to a view model action chosen by kind, using the function reference's bound
 * receiver as the view model. Each branch casts both arg and receiver to the types that kind
 * expects, so a mismatched pair throws ClassCastException. Kinds 0, 2 and 5 launch work in the
 * view model's scope, while the others update state in place. invoke returns Unit on every path.
 */
package app.selriro.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.auth.login.PasskeySignInContinuation
import app.core.util.ContextUtils
import app.selriro.coroutines.AddressInputUpdate
import app.selriro.coroutines.ScheduleScopeAddressContinuation
import app.wallet.ChartInterval
import wallet.detail.continuations.ChartIntervalSelectedContinuation
import app.wallet.WalletDetailState
import app.wallet.model.CurrencyKind
import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress1ViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Function reference shared by several screens; [kind] selects the bound view model action. */
class SelriRoCallbackHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 removes all whitespace from the text, so " ab c " becomes "abc". It then
            // cancels any live verification and records the cleaned address.
            0 -> {
                val raw = arg as String
                val viewModel = receiver as SelriRoViewModel
                val token = raw.trim().filterNot(Char::isWhitespace)
                viewModel.liveVerify?.cancel()
                viewModel.stepNumber(AddressInputUpdate(token, 0))
                // Cancelling before relaunching leaves at most one scan job in scanAddressJob, and
                // the newest input replaces any scan still running.
                viewModel.scanAddressJob?.cancel()
                viewModel.scanAddressJob = viewModel.viewModelScope.launch(
                    block = ScheduleScopeAddressContinuation(viewModel = viewModel),
                )
            }
            1 -> {
                val value = arg as String
                (receiver as VerifyAddressViewModel).onAddressChanged(value)
            }
            // Kind 2 reacts only to a Loaded state with a non-fiat currency, and picking the
            // interval already shown does nothing.
            2 -> {
                val interval = arg as ChartInterval
                val viewModel = receiver as WalletDetailViewModel
                val uiState = viewModel.uiState
                val current = uiState.value as? WalletDetailState.Loaded
                if (current != null && current.currencyKind != CurrencyKind.FIAT && current.chartInterval != interval) {
                    // State is read again before the write so the copy starts from the latest
                    // value. The launched continuation still receives the snapshot taken before
                    // the chart was marked as loading.
                    val latest = uiState.value as? WalletDetailState.Loaded
                    if (latest != null) {
                        viewModel.setState(latest.copy(chartInterval = interval, isChartLoading = true))
                    }
                    viewModel.viewModelScope.launch(
                        block = ChartIntervalSelectedContinuation(current, viewModel, interval),
                    )
                }
            }
            // The recipient name and the clearing of its error happen in one atomic update, so no
            // observer sees the new name with a stale error.
            3 -> {
                val value = arg as String
                (receiver as WithdrawalSettingsViewModel).mutableState.update {
                    it.copy(recipientName = value, errors = it.errors.copy(recipientNameError = null))
                }
            }
            4 -> {
                val value = arg as String
                (receiver as AccountChangeAddress1ViewModel).mutableState.update { it.copy(addressLine1 = value) }
            }
            // Kind 5 starts a passkey sign-in. A blank trimmed email, or a context with no
            // activity behind it, shows an error and launches nothing.
            5 -> {
                val context = arg as Context
                val viewModel = receiver as SignInViewModel
                val state = viewModel.mutableState
                val email = state.value.email.trim()
                if (email.isBlank()) {
                    viewModel.showError("Please enter your email.")
                } else {
                    val activity = ContextUtils.findActivity(context)
                    if (activity == null) {
                        viewModel.showError("Passkey sign-in is unavailable.")
                    } else {
                        val job = viewModel.passkeyJob
                        // A new attempt starts only when no earlier job is active and neither the
                        // signing-in flag nor the pending flag is set, so repeated taps never run
                        // parallel sign-ins.
                        if ((job == null || !job.isActive) && !state.value.isSigningIn && !state.value.isPasskeyPending) {
                            viewModel.passkeyJob = viewModel.viewModelScope.launch(
                                block = PasskeySignInContinuation(viewModel, email, activity),
                            )
                        }
                    }
                }
            }
            6 -> {
                val value = arg as String
                (receiver as SignUpViewModel).mutableState.update { it.copy(email = value, emailError = null) }
            }
            else -> {
                // Every kind other than 0 to 6 is treated as a sign-up password change. It clears
                // both the password error and the confirm-password error.
                val value = arg as String
                (receiver as SignUpViewModel).mutableState.update {
                    it.copy(password = value, passwordError = null, confirmPasswordError = null)
                }
            }
        }
        return Unit
    }
}
