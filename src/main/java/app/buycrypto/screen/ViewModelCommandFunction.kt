/*
 * Wraps one of several view model commands as a no-argument function bound to a receiver and
 * chosen by kind. invoke casts the receiver to the type that kind expects, so a mismatched pair
 * throws ClassCastException. Kinds 0 through 6 each name one command, and any other value signs in
 * through SignInViewModel. Several commands first check the current uiState and report problems
 * through showError instead of starting work. Longer work runs in viewModelScope.
 */
package app.buycrypto.screen

import androidx.lifecycle.viewModelScope
import app.wallet.WalletsUiState
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/** Bound view model command; [kind] selects which command runs on the receiver. */
class ViewModelCommandFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (receiver as BuyCryptoViewModel).refreshQuote()
            1 -> {
                val viewModel = receiver as WalletsViewModel
                // The safe cast means the toggle does nothing unless the wallets state is Content.
                val content = viewModel.store.state.value as? WalletsUiState.Content
                if (content != null) {
                    val summary = content.summary
                    // Only isBalanceHidden inside the summary changes; the rest of the content is
                    // copied unchanged.
                    viewModel.setState(
                        content.copy(summary = summary.copy(isBalanceHidden = !summary.isBalanceHidden))
                    )
                }
            }
            2 -> {
                val viewModel = receiver as NotificationsViewModel
                // isRead != true counts null as unread. For read flags true, null and false, the
                // ids of the second and third notifications are sent.
                val unreadIds = viewModel.uiState.value.notifications
                    .filter { it.isRead != true }
                    .map { it.id }
                // No request is made when nothing is unread.
                if (unreadIds.isNotEmpty()) {
                    viewModel.viewModelScope.launch { viewModel.markAsRead(unreadIds) }
                }
            }
            3 -> (receiver as WithdrawCashViewModel).submit()
            4 -> {
                val viewModel = receiver as PasskeysViewModel
                val state = viewModel.uiState.value
                // Ignored while a code is being sent, during the resend countdown, or when
                // passkeyRequest is null.
                if (!state.isSendingEmailCode && state.resendCountdown <= 0 && viewModel.passkeyRequest != null) {
                    // A blank or null challenge id shows the passkey error instead of requesting a
                    // code.
                    val challengeId = viewModel.uiState.value.challengeId?.takeUnless { it.isBlank() }
                    if (challengeId != null) {
                        viewModel.viewModelScope.launch { viewModel.requestEmailCode(challengeId) }
                    } else {
                        viewModel.showError("Verification challenge is unavailable for passkeys.")
                    }
                }
            }
            5 -> {
                val viewModel = receiver as AccountChangePasswordViewModel
                val state = viewModel.uiState.value
                // Taps during a submission are ignored without any message.
                if (!state.isSubmitting) {
                    val challengeId = state.challengeId?.takeUnless { it.isBlank() }
                    when {
                        challengeId == null -> viewModel.showError("Verification challenge is unavailable.")
                        !state.isEmailCodeSent -> viewModel.showError("Send the email code first.")
                        state.emailCode.length != 6 ->
                            viewModel.showError("Please enter the 6-character verification code.")
                        state.authenticatorCode.length != 6 ->
                            viewModel.showError("Please enter the 6-digit code from Google Authenticator.")
                        else -> viewModel.viewModelScope.launch { viewModel.submitVerification(challengeId, state) }
                    }
                }
            }
            6 -> (receiver as PaymentRequestCreateViewModel).createRequest()
            else -> (receiver as SignInViewModel).signIn()
        }
    }
}
