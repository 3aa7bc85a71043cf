package app.account.callbacks

import accountstate.TwoFactorSettingsUiState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.host.navigateToVerifyKyc
import auth.model.TwoFactorMethod
import com.lordavo.app.navigation.routes.AccountRoute

// The account graph's two-factor settings destination, whose body is a function, and the
// settings screen's actions.

class AccountTwoFactorSettingsScreen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, _ -> AccountTwoFactorSettingsScreen(navController = nav) })

fun onCancel(navController: NavController) {
    navController.popBackStack()
}

/** The banner's link: identity verification, as the account's other verification entries go. */
fun onGoToVerification(navController: NavController) = navigateToVerifyKyc(navController as NavHostController)

/**
 * Submit: the authenticator chosen while two-factor is off asks for its code to turn it on, "Enabled"
 * cleared while it is on asks for the code to turn it off; else back.
 */
fun onSave(navController: NavController, state: TwoFactorSettingsUiState) =
    if (state.selectedMethod == TwoFactorMethod.GoogleAuthenticator && !state.isTwoFactorEnabled) {
        navController.navigate(AccountRoute.TwoFactorEnableVerifyCode)
    } else if (state.selectedMethod == TwoFactorMethod.Disabled && state.isTwoFactorEnabled) {
        navController.navigate(AccountRoute.TwoFactorDisableVerifyCode)
    } else {
        onCancel(navController)
    }
