/*
 * Shows the single-code two-factor step of the account flow. Typed digits reach the shared
 * AccountFlowViewModel through setOtpCode, and submit sends the stored OTP code for pending
 * transactions. Resend is always shown, and the busy flag both disables input and marks the screen
 * as submitting.
 */
package accountflow

import app.account2.AccountFlowState.AccountState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.callbacks.AccountFlowEventsEffect
import app.account.callbacks.AccountFlowNavCallback
import app.account.callbacks.findAccountFlowEntry
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import app.verification.CodeVerificationContent

class HistoryTableLambda(private val navigator: NavHostController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val accountEntry = remember(entry) {
            findAccountFlowEntry(navigator, entry)
        }
        val model = hiltViewModel<AccountFlowViewModel>(accountEntry)

        val accountFlowState by model.stateFlow.collectAsStateWithLifecycle()
        // Any state other than AccountState falls back to a default AccountState, so the screen
        // still renders using its default values.
        val stateData = when(accountFlowState) {
            is AccountState -> (accountFlowState as AccountState)
            else -> (AccountState())
        }

        AccountFlowEventsEffect(navigator, model)

        // onSubmit reads otpCode from this composition's state. The lambda is built again on each
        // recomposition, so it submits the latest collected code. The error flag follows
        // totpRequired.
        CodeVerificationContent(
            onCodeChange = model::setOtpCode,
            onSubmit = { model.submitPendingTransactionsTwoFa(stateData.otpCode) },
            onBack = { AccountFlowNavCallback(navigator, model).invoke() },
            title = "2-factor Authentication",
            subtitle = "Secure your account with 2-step verification",
            code = stateData.otpCode,
            showResend = true,
            isInputEnabled = !stateData.isBusy,
            isSubmitting = stateData.isBusy,
            isError = stateData.totpRequired
        )
    }
}
