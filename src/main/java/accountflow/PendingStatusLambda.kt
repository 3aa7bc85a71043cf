/*
 * Verifies the code that turns off two-factor authentication. A screen-scoped
 * AccountTwoFactorVerificationViewModel holds the code, loading and error state. The account-flow
 * view model is fetched only so home can be refreshed once verification succeeds. Success arrives
 * as an event, and the screen then pops back past the two-factor settings route.
 */
package accountflow

import accountstate.TwoFactorVerificationResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.account.callbacks.findAccountFlowEntry
import app.verification.CodeVerificationContent

class PendingStatusLambda(private val navigator: NavController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val accountEntry = remember(entry) {
            findAccountFlowEntry(navigator, entry)
        }
        // Scoped to the account-flow entry, unlike the verification model below; it is used only
        // in the Verified branch.
        val accountFlowViewModel = hiltViewModel<AccountFlowViewModel>(accountEntry)

        // Scoped to the current LocalViewModelStoreOwner
        val model = hiltViewModel<AccountTwoFactorVerificationViewModel>()

        val verificationState by model.verificationState.collectAsStateWithLifecycle()
        // Keyed on model, so collection starts once per view model instance and is cancelled when
        // the screen leaves composition. Events other than Verified are ignored.
        LaunchedEffect(model) {
            model.eventHolder.flow.collect { event ->
                when (event) {
                    is TwoFactorVerificationResult.Verified -> {
                        accountFlowViewModel.refreshHome(true)
                        // inclusive true removes TwoFactorSettings itself as well as every entry
                        // above it.
                        navigator.popBackStack(AccountRoute.TwoFactorSettings, true)
                    }
                    else -> Unit
                }
            }
        }

        // Back clears the whole back stack with popUpTo(0) and goes to Main. A null codeError
        // gives an empty header and no error flag.
        CodeVerificationContent(
            code = verificationState.code,
            onCodeChange = model::onCodeChange,
            onSubmit = model::verifyDisableCode,
            onBack = { navigator.navigate(GraphRoute.Main) { popUpTo(0) { inclusive = true } } },
            isInputEnabled = !verificationState.isLoading, isSubmitting = verificationState.isLoading, isError = verificationState.codeError != null,
            header = verificationState.codeError.orEmpty(),
        )
    }
}
