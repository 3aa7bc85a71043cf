package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import common.CodeChangedAction
import common.MethodNavigateAction
import confirmation.resolveConfirmationMethod
import confirmui.WithdrawCashConfirmContent
import navactions.ConfirmBackAction

/**
 * Composable for the confirmation step; the confirm action and button label follow the method
 * resolved from the two factors.
 */
internal class WithdrawCashConfirmScreen(val backStackEntry: NavHostController) {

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
        // Resolved again on every recomposition, so a change to either factor in the UI state
        // updates the method.
        val confirmationMethod = resolveConfirmationMethod(
            collectAsState.value.firstFactor,
            collectAsState.value.secondFactor,
        )
        WithdrawCashEventHandler(backStackEntry, viewModel)

        val onBackTapped = remember(backStackEntry) { ConfirmBackAction(backStackEntry, 4) }
        val onCodeChanged = remember(viewModel) { CodeChangedAction(5, viewModel) }
        val method = confirmationMethod.method
        // Keyed on method so a newly resolved method replaces the navigation target; a stale
        // action would keep the old one.
        val onConfirm = remember(method, backStackEntry) { MethodNavigateAction(8, method, backStackEntry) }
        // Shows loading for both the initial load and a pending submission.
        val isLoading = collectAsState.value.isLoading || collectAsState.value.isSubmitting
        // False when neither factor yields a method.
        val hasMethod = method != null
        // The first declared method has its own label; the other method and no method share one.
        val buttonLabel = when (method?.ordinal) {
            0 -> stringResource(2131953308)
            else -> stringResource(2131953300)
        }
        WithdrawCashConfirmContent(
            null,
            onBackTapped,
            onCodeChanged,
            onConfirm,
            isLoading,
            false,
            hasMethod,
            buttonLabel,
            null,
        )
    }
}
