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
import android.content.Context
import app.auth.TwoFactorPolicy
import app.chart.ShowPermissionPrompt
import com.lordavo.app.navigation.routes.WithdrawCashRoute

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
        val collectAsState = viewModel.state.collectAsStateWithLifecycle()
        // Resolved again on every recomposition, so a change to either factor in the UI state
        // updates the method.
        val confirmationMethod = TwoFactorPolicy.requirementFor(
            collectAsState.value.pendingTransactionPrimaryMethods,
            collectAsState.value.pendingTransactionRequiredMethods,
        )
        WithdrawCashEventsEffect(backStackEntry, viewModel)

        val onBackTapped = remember(backStackEntry) { { backStackEntry.popBackStack(); Unit } }
        // The prompt's file action is not shown on this screen (see the false below).
        val onCodeChanged = remember(viewModel) { { _: Context -> } }
        // The email step also takes the authenticator code; the authenticator alone has its own
        // step.
        val method: Any? = when {
            confirmationMethod.emailRequired -> WithdrawCashRoute.WithdrawEmailVerification
            confirmationMethod.totpRequired -> WithdrawCashRoute.WithdrawTwoFactor
            else -> null
        }
        // Keyed on method so a newly resolved method replaces the navigation target; a stale
        // action would keep the old one.
        val onConfirm = remember(method, backStackEntry) { { method?.let { backStackEntry.navigate(it) }; Unit } }
        // Shows loading for both the initial load and a pending submission.
        val isLoading = collectAsState.value.isLoading || collectAsState.value.isSubmitting
        // False when neither factor yields a method.
        val hasMethod = method != null
        // The first declared method has its own label; the other method and no method share one.
        val buttonLabel = when (method) {
            WithdrawCashRoute.WithdrawEmailVerification -> stringResource(2131953308)
            else -> stringResource(2131953300)
        }
        ShowPermissionPrompt(
            onBack = onBackTapped,
            onPickCsv = onCodeChanged,
            onPrimaryClick = onConfirm,
            importLoading = isLoading,
            showCsvImport = false,
            showPrimaryButton = hasMethod,
            primaryButtonText = buttonLabel,
            onPickWebCsv = null,
        )
    }
}
