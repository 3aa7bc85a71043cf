package accountflow

import app.account2.AccountFlowState.AccountState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import callbacks.StateViewModelAction
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import verification.CodeVerificationContent

class HistoryTableLambda(private val navigator: NavController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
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
        val stateData = when(accountFlowState) {
            is AccountState -> (accountFlowState as AccountState)
            else -> (AccountState())
        }

        AccountFlowEventsEffect(navigator, model)

        // TOTP-only entry: the code and its change handler use the TOTP fields, and no destination
        // is shown.
        CodeVerificationContent(
            onCodeChange = model::onTransactionTwoFaDisableTotpCodeChanged,
            onVerifyClick = StateViewModelAction(model = model, state = stateData),
            switchMethodCallback = AccountFlowNavCallback(navigator, model),
            title = "2-factor Authentication",
            description = "Secure your account with 2-step verification",
            code = stateData.totpCode,
            showDestination = false,
            showResend = true,
            mEnable = stateData.isEnrolled,
            canResend = stateData.isTotpSent
        )
    }
}
