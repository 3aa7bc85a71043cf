/*
 * Passes a no-argument call to one of several view models by actionIndex, casting the stored
 * receiver to the type that action expects. A branch may launch suspending work in the model's
 * viewModelScope, call a model method, or read the current state and act on it. invoke returns
 * Unit in every case, before any launched work finishes.
 */
package app.deposit.flow

import androidx.lifecycle.viewModelScope
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound no-argument function reference to a view model; [actionIndex] selects the target.
 */
internal class ViewModelNoArgAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Any?> {

    override fun invoke(): Any? {
        when (actionIndex) {
            0 -> {
                val vm = receiver as DepositViewModel
                // Launched in viewModelScope, so the load is cancelled if the view model is
                // cleared.
                vm.viewModelScope.launch { vm.loadDepositData() }
            }
            1 -> {
                (receiver as ExchangeViewModel).onSubmit()
            }
            2 -> {
                val vm = receiver as WalletDetailViewModel
                vm.showMessage(
                    vm.resources.getString(R.string.wallets_detail_unavailable),
                    StatusKind.INFO
                )
            }
            // Validates the passkey verification inputs before submitting
            3 -> {
                // The state is read once, and that same snapshot is validated and passed to
                // submitVerification.
                val vm = receiver as PasskeysViewModel
                val state = vm.uiState.value
                // Calls made while a verification is in progress are ignored.
                if (!state.isVerifying) {
                    // ifBlank turns an empty or whitespace-only challengeId into null, so it
                    // counts as missing.
                    val sessionId = state.challengeId?.ifBlank {
                        null
                    }
                    // Checks run in order, and only the first failure is reported.
                    if (sessionId == null) {
                        vm.reportError("Verification challenge is unavailable for passkeys.")
                    } else if (!state.hasSentEmailCode) {
                        vm.reportError("Send the email code first.")
                    } else if (state.emailCode.length != 6) {
                        vm.reportError("Please enter the 6-character verification code.")
                    } else if (state.totpCode.length != 6) {
                        vm.reportError("Please enter the 6-digit code from Google Authenticator.")
                    } else {
                        // Reached only with a non-null sessionId, an email code already sent and
                        // both codes exactly six characters long.
                        vm.viewModelScope.launch { vm.submitVerification(sessionId, state) }
                    }
                }
            }
            // SavingsViewModel: previous history page
            else -> {
                val vm = receiver as SavingsViewModel
                val currentPage = vm.mutableState.value.historyCurrentPage
                // On page 1 or below nothing happens; from page 3 this goes to page 2.
                if (currentPage > 1) {
                    vm.goToHistoryPage(currentPage - 1)
                }
            }
        }
        return Unit
    }
}
