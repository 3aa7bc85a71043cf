/*
 * Asks the splash view model where startup should go and navigates there: a blocked outcome opens
 * the auth graph as a single top entry, while a continue outcome opens the main flow or the
 * welcome screen.
 */
package app.navigation.host

import androidx.navigation.NavHostController
import auth.model.StartupDestination
import com.lordavo.app.feature.auth.welcome.viewmodel.SplashOutcome
import com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WelcomeRoute

suspend fun SplashNavigationEffect(viewModel: SplashViewModel, navigator: NavHostController) {
    when (val outcome = viewModel.resolveDestination()) {
        SplashOutcome.BlockedToLogin -> navigator.navigate(GraphRoute.Auth) {
            launchSingleTop = true
            popUpTo(0)
        }
        is SplashOutcome.Continue -> when (outcome.destination) {
            StartupDestination.Main -> navigator.navigate(GraphRoute.WelviRoFlow) {
                // Inclusive also pops the splash entry, so back from the destination does not
                // return to the splash.
                popUpTo(GraphRoute.Splash) { inclusive = true }
                launchSingleTop = true
            }
            StartupDestination.Welcome -> navigator.navigate(WelcomeRoute.Welcome) {
                popUpTo(GraphRoute.Splash) { inclusive = true }
                launchSingleTop = true
            }
        }
    }
}
