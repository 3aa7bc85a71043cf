/*
 * Turns navigation events from MainViewModel into NavController calls. At present only the forced
 * two-factor setup event is handled. The collect call suspends for as long as the event flow keeps
 * emitting, so it has to run in a coroutine that lives as long as the host does.
 */
package app.navigation.host

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import app.home.balance.NavigationEvent
import lambdas.NavigationHelper
import com.lordavo.app.feature.home.viewmodel.MainViewModel
import com.lordavo.app.navigation.routes.AccountRoute

/**
 * Collects [MainViewModel.navigationEvents] and maps events to NavController navigation.
 * Only acts on navigation calls from MainViewModel.
 */
object MainViewModelQrSetupCollector {
    suspend fun collect(
        viewModel: MainViewModel?,
        navController: NavHostController
    ) {
        // A null view model means nothing is collected, and the function returns at once.
        viewModel?.navigationEvents?.collect { event ->
            when (event) {
                NavigationEvent.NavigateToTwoFactorSetup -> {
                    // The `forced = true` argument marks this as the mandatory setup path, not one
                    // the user opened.
                    val route = AccountRoute.TwoFactorQrSetup(forced = true)
                    val currentEntry = navController.currentBackStackEntry
                    // Navigation happens only while the current entry is resumed. An event that
                    // arrives in any other lifecycle state is consumed without navigating and is
                    // not retried.
                    if (currentEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                        val currentDest = navController.currentBackStackEntry?.destination
                        // This check stops the QR setup screen from being pushed onto the back
                        // stack a second time.
                        if (currentDest != null && currentDest.hasRoute<AccountRoute.TwoFactorQrSetup>()) {
                            // Already on QR setup — do not navigate again
                        } else {
                            navController.navigate(
                                route,
                                NavigationHelper.forForcedFlow()
                            )
                        }
                    }
                }
            }
        }
    }
}
