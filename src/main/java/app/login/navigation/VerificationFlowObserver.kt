/*
 * Collects the sign-in view model's navigation effects until the calling coroutine is cancelled
 * and maps each one to a route change. NavigateToEmailVerification causes no navigation here.
 * NavigateToHome first resets app lock authentication, when an app lock view model exists, and
 * then opens WelviRoFlow in place of any existing entry for it.
 */
package app.login.navigation

import androidx.navigation.NavHostController
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute
import signin.SignInEffect

internal class VerificationFlowObserver(
    private val viewModel: SignInViewModel,
    private val navController: NavHostController,
    private val appLockViewModel: AppLockViewModel?,
) {

    suspend operator fun invoke() {
        // The flow is collected from its start, so any values it replays to a new collector are
        // also acted on.
        viewModel.navigationFlow.collect { event ->
            when (event) {
                SignInEffect.NavigateToSecurityVerification ->
                    navController.navigate(AuthRoute.SecurityVerification)

                SignInEffect.NavigateToEmailVerification -> Unit

                SignInEffect.NavigateToTwoFactorMethodSelection ->
                    navController.navigate(AuthRoute.TwoFactorMethodSelection)

                SignInEffect.NavigateToTwoFactorSetup ->
                    navController.navigate(AuthRoute.TwoFactorSetupRequired)

                SignInEffect.NavigateToHome -> {
                    // appLockViewModel is null when no FragmentActivity was found, and then this
                    // step is skipped.
                    appLockViewModel?.resetAuthentication()
                    navController.navigate(GraphRoute.WelviRoFlow) {
                        // Popping the same route inclusively first keeps a single
                        // WelviRoFlow entry on the back stack.
                        popUpTo(GraphRoute.WelviRoFlow) { inclusive = true }
                    }
                }
            }
        }
    }
}
