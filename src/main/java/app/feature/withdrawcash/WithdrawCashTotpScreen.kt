/*
 * Shows a TOTP-only verification step of the cash withdrawal, without email code or resend. It
 * uses the graph-scoped WithdrawCashViewModel, so the code entered updates shared flow state, and
 * submitting calls onConfirm. Both the system back gesture and the on-screen back button pop one
 * entry.
 */
package app.feature.withdrawcash

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.verification.CodeVerificationContent
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute

class WithdrawCashTotpScreen(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val wizardEntry = remember(entry) {
            navController.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }

        val viewModel: WithdrawCashViewModel = hiltViewModel<WithdrawCashViewModel>(viewModelStoreOwner = wizardEntry)

        val state by viewModel.state.collectAsStateWithLifecycle()

        WithdrawCashEventsEffect(
            navController = navController,
            viewModel = viewModel
        )

        // Remembered per controller so BackHandler keeps receiving the same lambda across
        // recompositions.
        val onBack: () -> Unit = remember(navController) {
            { navController.popBackStack() }
        }

        // Intercepts the system back gesture so it pops this screen through the controller.
        BackHandler(onBack = onBack)

        CodeVerificationContent(
            code = state.totpCode,
            onCodeChange = viewModel::onTotpCodeChanged,
            onSubmit = viewModel::onConfirm,
            onBack = { navController.popBackStack() },
            isInputEnabled = true,
            showResend = false,
            isSubmitting = state.isLoading,
            isError = state.isTotpCodeInvalid
        )
    }
}
