/*
 * Collects the password view model's one-shot events for as long as the same view model is passed
 * in, and turns them into navigation. A verification request opens the verify-codes screen once. A
 * completed change leaves the whole password flow.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.account2.ChangePasswordEvent
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import com.lordavo.app.navigation.routes.ChangePasswordRoute

@Composable
fun ChangePasswordEventsEffect(
    navController: NavHostController,
    viewModel: AccountChangePasswordViewModel
) {
    // Keyed on the view model, so a new instance restarts collection.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                ChangePasswordEvent.NavigateToVerification -> {
                    // Navigate only from a resumed entry and only if the verification screen is not already current
                    val isResumed =
                        navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED
                    if (isResumed) {
                        val destination = navController.currentBackStackEntry?.destination
                        // A missing destination counts as not being on the verification screen.
                        if (destination == null || !destination.hasRoute(ChangePasswordRoute.VerifyCodes::class)) {
                            navController.navigate(ChangePasswordRoute.VerifyCodes) { launchSingleTop = true }
                        }
                    }
                }

               ChangePasswordEvent.PasswordChanged -> {
                   // The inclusive pop removes ChangePassword itself and every entry above it,
                   // verification included.
                   navController.popBackStack(AccountRoute.ChangePassword, true)
               }
            }
        }
    }
}
