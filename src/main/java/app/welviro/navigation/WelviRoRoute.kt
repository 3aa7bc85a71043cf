package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.preview.WelviRoLoading
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/** Gate entry point; shows a loading indicator while navigating to the current step. */
@Composable
fun WelviRoRoute(navController: NavController, backStackEntry: NavBackStackEntry) {
    val flowEntry = remember(backStackEntry) { getGateFlowEntry(navController, backStackEntry) }
    val viewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()

    // Installed before the effects, so logout handling is active while the gate is still resolving
    // its step.
    HandleWelviRoLogout(navController, viewModel)
    // Keyed on the view model, so the reset runs once for each view model this route shows.
    WelviRoResetEffect(viewModel)
    // Restarts only when the step or the loading flag changes; other state updates do not trigger
    // navigation again.
    WelviRoNavigationEffect(navController, backStackEntry, stateHolder)

    // This route only ever shows loading; the navigation effect moves the user on.
    WelviRoLoading()
}
