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

/** AccountHome: the account and security page. */
class AccountFlowScreen2(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountFlowScreen2(navigator, entry)
}

/** AccountInformation: the profile page. */
class AccountFlowScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountFlowScreen(navigator, entry)
}

class AccountChangeNameScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountChangeNameScreen(navigator, entry)
}

class AccountChangeCityScreen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountChangeCityScreen(navigator, entry)
}

class AccountChangeAddress1Screen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountChangeAddress1Screen(navigator, entry)
}

class AccountChangeAddress2Screen(val navigator: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = AccountChangeAddress2Screen(navigator, entry)
}


/** The setup checklist's next step: the authenticator while two-factor is off, else verification. */
fun openCompleteSetup(navigator: NavHostController, state: CompleteAccountSetupUiState) {
    if (state.user?.is2faEnabled == false) navigator.navigate(AccountRoute.TwoFactorQrSetup(forced = false))
    else openVerification(navigator, state)
}

/** Identity and address verification. */
fun openVerification(navigator: NavHostController, state: CompleteAccountSetupUiState) = navigateToVerifyKyc(navigator)
