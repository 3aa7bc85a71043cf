package app.account.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account2.CompleteAccountSetupUiState
import app.navigation.host.navigateToVerifyKyc
import com.lordavo.app.navigation.routes.AccountRoute

// The account graph's destinations whose bodies are functions: each class draws its route with
// the graph's navController, as AccountSellRouteRegistrar registers it.
open class AccountRouteContent(val navigator: NavHostController, private val body: @Composable (NavHostController, NavBackStackEntry) -> Unit) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = body(navigator, entry)
}

/** AccountHome: the account and security page. */
class AccountFlowScreen2(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountFlowScreen2(nav, entry) })

/** AccountInformation: the profile page. */
class AccountFlowScreen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountFlowScreen(nav, entry) })

class AccountChangeNameScreen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountChangeNameScreen(nav, entry) })

class AccountChangeCityScreen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountChangeCityScreen(nav, entry) })

class AccountChangeAddress1Screen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountChangeAddress1Screen(nav, entry) })

class AccountChangeAddress2Screen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> AccountChangeAddress2Screen(nav, entry) })

/** The setup checklist's next step: the authenticator while two-factor is off, else verification. */
fun openCompleteSetup(navigator: NavHostController, state: CompleteAccountSetupUiState) {
    if (state.user?.is2faEnabled == false) navigator.navigate(AccountRoute.TwoFactorQrSetup(forced = false))
    else openVerification(navigator, state)
}

/** Identity and address verification. */
fun openVerification(navigator: NavHostController, state: CompleteAccountSetupUiState) = navigateToVerifyKyc(navigator)
