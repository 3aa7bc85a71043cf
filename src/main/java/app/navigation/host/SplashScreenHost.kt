/*
 * Builds the splash screen with a Hilt view model and gives it a suspend callback that runs the
 * splash navigation.
 */
package app.navigation.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel
import onboarding.SplashScreen

@Composable
fun SplashScreenHost(navigator: NavHostController, backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<SplashViewModel>()
    // Keyed on both values, so the callback stays the same object across recompositions.
    val navigateNext = remember(viewModel, navigator) {
        suspend { SplashNavigationEffect(viewModel, navigator) }
    }
    SplashScreen(onFinished = navigateNext)
}
