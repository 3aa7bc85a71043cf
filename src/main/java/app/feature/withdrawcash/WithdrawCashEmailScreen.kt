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
import common.ResumeAction
import emailactions.ContinueAction
import navactions.BackNavigationAction
import withdrawui.WithdrawCashEmailCodeScreen

/**
 * Composable for the email-code step; shares the flow-scoped view model with the other steps.
 */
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
        val collectAsState = viewModel.uiState.collectAsStateWithLifecycle()

        // Runs once each time this screen enters composition; because the view model outlives the
        // screen, coming back starts another refresh.
        LaunchedEffect(Unit, remember(viewModel) { WithdrawCashLoadEffect(viewModel) })
        // Fires on every ON_RESUME, including the first resume after entering and each return from
        // the background.
        LifecycleEventEffect(
            Lifecycle.Event.ON_RESUME,
            onEvent = remember(viewModel) { ResumeAction(2, viewModel) },
        )
        WithdrawCashEventHandler(backStackEntry, viewModel)

        val state = collectAsState.value
        val onBackTapped = remember(backStackEntry) { BackNavigationAction(backStackEntry, 7) }
        WithdrawCashEmailCodeScreen(
            state,
            onBackTapped,
            viewModel::onEmailCodeChanged,
            viewModel::onEmailResendClicked,
            remember(viewModel, backStackEntry) { ContinueAction(9, viewModel, backStackEntry) },
            null,
        )
    }
}
