/*
 * Shows the email-code step of the withdraw-cash flow, using the view model shared by the whole
 * flow graph. Entering the screen starts the load work once, each resume starts a fee refresh, and
 * the view model's events are handled alongside. The confirm action reads the latest state to
 * choose between the authenticator step and confirming at once.
 */
package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import androidx.lifecycle.viewModelScope
import app.auth.TwoFactorPolicy
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import kotlinx.coroutines.launch
import withdrawui.WithdrawCashEmailCodeScreen

internal class WithdrawCashEmailScreen(val backStackEntry: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The view model is scoped to the withdraw-cash flow graph so every step shares it.
        val parentEntry = remember(entry) {
            backStackEntry.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }
        val viewModel = hiltViewModel<WithdrawCashViewModel>(parentEntry)
        val collectAsState = viewModel.state.collectAsStateWithLifecycle()

        // Keyed on Unit, so the load effect runs once each time the screen enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit, remember(viewModel) { WithdrawCashLoadEffect(viewModel) })
        // The refresh is launched in the view model's scope, so pausing or leaving the screen does
        // not cancel it, and each resume starts one more call.
        LifecycleEventEffect(
            Lifecycle.Event.ON_RESUME,
            onEvent = remember(viewModel) { { viewModel.viewModelScope.launch { viewModel.refreshFeeLoop() }; Unit } },
        )
        WithdrawCashEventsEffect(backStackEntry, viewModel)

        val state = collectAsState.value
        val onBackTapped = remember(backStackEntry) { { backStackEntry.popBackStack(); Unit } }
        WithdrawCashEmailCodeScreen(
            state,
            onBackTapped,
            viewModel::onEmailCodeChanged,
            viewModel::onResendEmailCode,
            remember(viewModel, backStackEntry) {
                {
                    // With an authenticator code also required, it is asked on its own step;
                    // otherwise the email code alone confirms the withdrawal.
                    val required = viewModel.state.value.let {
                        // The state is read at click time rather than taken from the captured
                        // value, because this lambda is remembered only on the view model and
                        // controller and would otherwise keep stale requirements.
                        TwoFactorPolicy.requirementFor(it.pendingTransactionPrimaryMethods, it.pendingTransactionRequiredMethods)
                    }
                    if (required.totpRequired) backStackEntry.navigate(WithdrawCashRoute.WithdrawTwoFactor) else viewModel.onConfirm()
                }
            },
            null,
        )
    }
}
