package app.login.navigation

import androidx.navigation.NavHostController
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.flow.drop
import signin.SignInEffect

internal class WelviRoObserver(
    private val viewModel: SignInViewModel,
    private val navController: NavHostController,
    private val appLockViewModel: AppLockViewModel?,
) {

    suspend operator fun invoke() {
        // Collects until the calling coroutine is cancelled, so navigation runs only while that
        // effect is active.
        // The replayed effect was handled when it came, so a return to this screen skips it.
        viewModel.navigationFlow.drop(viewModel.navigationFlow.replayCache.size).collect { event ->
            when (event) {
                SignInEffect.NavigateToSecurityVerification ->
                    navController.navigate(AuthRoute.SecurityVerification)

                SignInEffect.NavigateToEmailVerification ->
                    navController.navigate(AuthRoute.EmailVerification)

                SignInEffect.NavigateToTwoFactorMethodSelection ->
                    navController.navigate(AuthRoute.TwoFactorMethodSelection)

                SignInEffect.NavigateToTwoFactorSetup ->
                    navController.navigate(AuthRoute.TwoFactorSetupRequired)

                SignInEffect.NavigateToHome -> {
                    // Done before navigating, and skipped when no activity-scoped lock view model
                    // is available.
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
