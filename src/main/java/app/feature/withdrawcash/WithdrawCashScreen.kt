/*
 * Shows the combined email-code and two-factor verification step of the cash withdrawal. The view
 * model comes from the WithdrawCashFlow graph entry, so codes and loading flags typed here are the
 * same state the other flow screens see. Edits, resend requests and the verify action all go
 * straight to view model methods.
 */
package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.verification.TwoFactorScreen
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute

class WithdrawCashScreen(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val wizardEntry = remember(entry) {
            navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }

        // Scoping to the graph entry rather than this screen's entry keeps one view model alive
        // across every step of the flow.
        val viewModel: WithdrawCashViewModel = hiltViewModel<WithdrawCashViewModel>(viewModelStoreOwner = wizardEntry)

        val state by viewModel.state.collectAsStateWithLifecycle()

        WithdrawCashEventsEffect(
            navController = navController,
            viewModel = viewModel
        )

        TwoFactorScreen(
            emailCode = state.emailCode,
            twoFactorCode = state.totpCode,
            isEmailCodeError = false,
            isTwoFactorCodeError = state.isTotpCodeInvalid,
            onCodeChange = viewModel::onEmailCodeChanged,
            onTwoFactorCodeChange = viewModel::onTotpCodeChanged,
            onSendCode = viewModel::onResendEmailCode,
            onVerify = viewModel::onConfirm,
            onBack = { navController.popBackStack() },
            resendSeconds = state.emailResendSecondsRemaining,
            isCodeSent = state.hasSentEmailCode,
            isResending = state.isSendingEmailCode,
            isSubmitting = state.isLoading
        )
    }
}
