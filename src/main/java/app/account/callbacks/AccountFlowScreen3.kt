package app.account.callbacks

import app.verification.CodeVerificationContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.auth.AuthResetManager
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel

/**
 * Content for the account flow destination. The backStackEntry property lasts as long as this
 * object and keys both the collector and the back handler below.
 */
class AccountFlowScreen3(@JvmField val backStackEntry: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Look up the flow entry again only when the destination entry changes.
        val flowEntry = remember(entry) { backStackEntry.findAccountFlowEntry(entry) }
        // Account flow view model, scoped to the flow's back stack entry
        val viewModel1 = hiltViewModel<AccountFlowViewModel>(flowEntry)
        // Two-factor view model, scoped to the current view model store owner
        val twoFactorViewModel = hiltViewModel<AccountTwoFactorVerificationViewModel>()
        val value by twoFactorViewModel.uiState.collectAsStateWithLifecycle()
        // The collector is restarted whenever either view model or the entry changes, so it never
        // captures stale references.
        LaunchedEffect(twoFactorViewModel, viewModel1, backStackEntry) {
            TwoFactorResultCollector(twoFactorViewModel, viewModel1, backStackEntry)
        }
        // The bound reference is remembered per view model, so the same handler instance is
        // passed while the model is unchanged.
        val codeHandler = remember(twoFactorViewModel) { twoFactorViewModel::onCodeChange }
        val resendHandler = remember(twoFactorViewModel) { AuthResetManager(5, twoFactorViewModel) }
        // The back action is rebuilt only when the entry changes.
        val onBackClick = remember(backStackEntry) { { backStackEntry.popBackStack(); Unit } }
        CodeVerificationContent(
            code = value.code, onCodeChange = codeHandler, onSubmit = resendHandler, onBack = onBackClick,
            isInputEnabled = !value.isLoading, isSubmitting = value.isLoading, isError = value.codeError != null,
            header = value.codeError.orEmpty(),
        )
    }
}
