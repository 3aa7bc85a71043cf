/*
 * Renders the permission prompt for one account-flow destination. It finds the account-flow back
 * stack entry, gets the AccountFlowViewModel scoped to that entry, collects its state, and turns
 * the enrolled and available method lists into the prompt's flags and callbacks. Every callback
 * gets the same model and navigator, so actions taken in the prompt go back through the shared
 * flow.
 */
package accountflow

import app.account2.AccountFlowState.AccountState
import actions.ViewModelAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.components.MultiActionMapper
import app.ui.components.ToggleVisibilityLambda
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import prompt.ShowPermissionPrompt

class ApyLambda(private val navigator: NavController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on entry, so the lookup runs again only when the destination entry changes;
        // screens that scope their view model to the same returned entry share one
        // AccountFlowViewModel.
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

        // Duplicates do no harm because only contains is checked. For example, enrolled [totp]
        // with available [email] gives shouldShowResend true and totpEnabled false. switchToEmail
        // is set only when email is available; otherwise it is null.
        val enabledMethods = stateData.enrolledMethods.plus(stateData.availableMethods)
        ShowPermissionPrompt(
            switchMethodCallback = AccountDisableMethodCallback(model, navigator),
            transactionCallback= MultiActionMapper(model),
            disableCallback = ToggleVisibilityLambda(
                shouldShowResend = enabledMethods.contains("email") && enabledMethods.contains(
                    "totp"), navigator = navigator
            ),
            anyActionLoading = stateData.isLoading,
            passkeyEnabled = stateData.enrolledMethods.contains("passkey"),
            totpEnabled = enabledMethods.contains("totp") && !enabledMethods.contains("email"),
            switchToEmail = if(stateData.availableMethods.contains("email")) ViewModelAction(model) else null
        )
    }
}
