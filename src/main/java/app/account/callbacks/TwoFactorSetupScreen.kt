/*
 * Shows the authenticator QR setup screen and reads from the route arguments whether setup is
 * forced. Two launched effects run the view model's setup work and its collection work, and the
 * second one also uses the message and error handlers. Both effects restart only when their keys
 * change. Continue moves on to code entry once the QR code is ready, and the class at the end
 * registers this composable as route content.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import twofactorui.TwoFactorQrSetupContent

@Composable
internal fun TwoFactorSetupScreen(
    navigator: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val accountReentry = backStackEntry.toRoute<AccountRoute.TwoFactorQrSetup>()
    val viewModel = hiltViewModel<TwoFactorSetupViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The pair is destructured here. The second LaunchedEffect restarts if either handler instance
    // changes.
    val (messageHandler, errorHandler) = rememberAccountFlowDeps()
    LaunchedEffect(viewModel) {
        TwoFactorSetupEffect(
            viewModel
        )
    }
    LaunchedEffect(
        viewModel,
        messageHandler,
        errorHandler
    ) {
        TwoFactorSetupCollectEffect(
            viewModel,
            messageHandler,
            navigator,
            errorHandler
        )
    }
    // Arguments are positional. The fourth is the negation of forced, so a forced setup passes
    // false there.
    TwoFactorQrSetupContent(
        null,
        {
            // Continue leads to the code check, which pops this screen once two-factor is on.
            if (viewModel.isQrReady()) navigator.navigate(AccountRoute.TwoFactorEnableVerifyCode)
        },
        viewModel::onLogout,
        accountReentry.forced.not(),
        { navigator.popBackStack() },
        uiState.qrContent,
        uiState.secret,
        uiState.isLoading,
        uiState.isLoggingOut
    )
}

/** TwoFactorQrSetup: the authenticator's QR code and secret (also the forced setup). */
class TwoFactorSetupScreen(navigator: NavHostController) : AccountRouteContent(navigator, { nav, entry -> TwoFactorSetupScreen(nav, entry) })
