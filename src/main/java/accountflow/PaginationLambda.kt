/*
 * Opens the support live chat for the account flow. It passes the account from the shared
 * AccountFlowViewModel and wires up the back action and the SMS fallback action.
 */
package accountflow

import app.account2.AccountFlowState.AccountState
import app.navigation.actions.NavigationAction2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.callbacks.findAccountFlowEntry
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import account.ui.SupportLiveChatScreen

class PaginationLambda(private val navigator: NavHostController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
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
        // This is a safe cast: for any state other than AccountState it yields null, so the chat
        // gets a null account rather than a default state.
        val stateData = accountFlowState as? AccountState

        // Back goes through the model, while the init-failure fallback navigates with navigator
        // and the argument 1.
        SupportLiveChatScreen(account = stateData?.account, onBack = AccountFlowModelAction(model), onInitFailedToSms3 = NavigationAction2(navigator, 1))
    }
}
