/*
 * Turns each passkey event into a navigation action on one NavHostController. The two navigate
 * events open their route only while the current back stack entry is resumed and not already
 * showing that route. The completion event pops back to the passkey list.
 */
package app.passkey.flow

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import app.account.passkey.PasskeyEvent
import com.lordavo.app.navigation.routes.PasskeysRoute
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val navController: NavHostController) :
    FlowCollector<PasskeyEvent> {
    override suspend fun emit(value: PasskeyEvent) {
        when (value) {
            PasskeyEvent.NavigateToCreatePasskey -> {
                // An event that arrives while the current entry is below RESUMED is dropped, not
                // deferred.
                if (navController.currentBackStackEntry?.lifecycle?.currentState ==
                    Lifecycle.State.RESUMED
                ) {
                    val current = navController.currentBackStackEntry?.destination
                    // A null destination still navigates, and launchSingleTop also keeps a second
                    // copy of the route off the top.
                    if (current == null || !current.hasRoute<PasskeysRoute.CreatePasskey>()) {
                        navController.navigate(PasskeysRoute.CreatePasskey) { launchSingleTop = true }
                    }
                }
            }

            PasskeyEvent.NavigateToVerification -> {
                if (navController.currentBackStackEntry?.lifecycle?.currentState ==
                    Lifecycle.State.RESUMED
                ) {
                    val current = navController.currentBackStackEntry?.destination
                    if (current == null || !current.hasRoute<PasskeysRoute.VerifyCodes>()) {
                        navController.navigate(PasskeysRoute.VerifyCodes) { launchSingleTop = true }
                    }
                }
            }

            PasskeyEvent.ProtectedActionCompleted -> {
                // With inclusive false, PasskeysList stays on top; if it is not on the back stack,
                // nothing is popped.
                navController.popBackStack(PasskeysRoute.PasskeysList, false)
            }
        }
    }
}
