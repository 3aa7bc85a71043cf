/*
 * Turns a successful two-factor verification into a flag on the flow view model and a pop of the
 * back stack.
 */
package app.account.callbacks

import accountstate.TwoFactorVerificationResult
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import kotlinx.coroutines.flow.FlowCollector

/** On a successful verification, pops the back stack past the first two-factor screen found in it. */
internal class TwoFactorResultHandler(
    private val flowViewModel: AccountFlowViewModel,
    private val navigator: NavHostController,
) : FlowCollector<TwoFactorVerificationResult> {

    override suspend fun emit(value: TwoFactorVerificationResult) {
        // Any result other than Success is ignored, leaving the flag and the back stack untouched.
        if (value !is TwoFactorVerificationResult.Success) return
        // The flag is set before popping, so the screen returned to already sees the account as
        // verified.
        flowViewModel.setTwoFactorVerified(true)
        // Routes are tried in a fixed order: settings, then forced QR setup, then optional QR
        // setup. The first route that canResolveRoute accepts is popped together with everything
        // above it. If none match, only the top entry is popped.
        when {
            canResolveRoute(navigator, AccountRoute.TwoFactorSettings) -> {
                navigator.popBackStack(AccountRoute.TwoFactorSettings, inclusive = true)
            }
            canResolveRoute(navigator, AccountRoute.TwoFactorQrSetup(forced = true)) -> {
                navigator.popBackStack(AccountRoute.TwoFactorQrSetup(forced = true), inclusive = true)
            }
            canResolveRoute(navigator, AccountRoute.TwoFactorQrSetup(forced = false)) -> {
                navigator.popBackStack(AccountRoute.TwoFactorQrSetup(forced = false), inclusive = true)
            }
            else -> navigator.popBackStack()
        }
    }
}
