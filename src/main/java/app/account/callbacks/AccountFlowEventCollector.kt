/*
 * Maps each account-flow event to a navigation step. Verify runs a post-logout geo check and shows
 * any non-null result as an error toast. It then replaces the whole back stack with the auth
 * graph. The two-factor-disable events open their screens through navigateIfNotCurrent. The
 * remaining events unwind to the account home.
 */
package app.account.callbacks

import app.account2.AccountFlowEvent
import app.auth.geo.postLogoutGeoCheck
import androidx.navigation.NavHostController
import com.lordavo.app.navigation.routes.AccountRoute
import com.lordavo.app.navigation.routes.GraphRoute
import guard.StateHolder
import kotlinx.coroutines.flow.FlowCollector
import app.ui.components.StatusKind
import app.toast.ToastSink

class AccountFlowEventCollector(
    private val stateHolder: StateHolder,
    private val navController: NavHostController,
    private val toasts: ToastSink,
) : FlowCollector<AccountFlowEvent> {
    override suspend fun emit(value: AccountFlowEvent) {
        when (value) {
            is AccountFlowEvent.Verify -> {
                postLogoutGeoCheck(stateHolder, value.tag)?.let { toasts.emit(it, StatusKind.ERROR) }
                navController.navigate(GraphRoute.Auth) {
                    // Popping up to the graph id inclusively removes every entry, so back cannot
                    // return to an account screen after leaving.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            }

            AccountFlowEvent.Password -> {
                // Skipped when the current screen is not resumed or already shows this route, so
                // repeated events do not stack duplicates.
                navController.navigateIfNotCurrent(AccountRoute.TransactionTwoFactorDisableMethod)
            }

            AccountFlowEvent.Email, AccountFlowEvent.CodeSent -> {
                navController.navigateIfNotCurrent(AccountRoute.TransactionTwoFactorDisableEmailCode)
            }

            AccountFlowEvent.Totp -> {
                navController.navigateIfNotCurrent(AccountRoute.TransactionTwoFactorDisableTotpCode)
            }

            AccountFlowEvent.Other, AccountFlowEvent.Home, AccountFlowEvent.TwoFaUpdated -> {
                // Non-inclusive, so AccountHome stays on top. If AccountHome is not on the stack,
                // nothing is popped.
                navController.popBackStack(AccountRoute.AccountHome, inclusive = false)
            }
        }
    }
}
