package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.preview.LoadingIndicator
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel

/** Gate entry point; shows a loading indicator while navigating to the current step. */
@Composable
fun WelviRoRoute(navController: NavController, backStackEntry: NavBackStackEntry) {
    val flowEntry = remember(backStackEntry) { navController.getGateFlowEntry(backStackEntry) }
    val viewModel = hiltViewModel<WelviRoViewModel>(flowEntry)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Installed before the effects, so logout handling is active while the gate is still resolving
    // its step.
    HandleWelviRoLogout(navController, viewModel)
    // Keyed on Unit, so the reset runs once each time this route enters composition.
    LaunchedEffect(Unit) { WelviRoResetEffect(viewModel) }
    // Restarts only when step or status changes; other state updates do not trigger navigation
    // again.
    LaunchedEffect(state.step, state.status) {
        WelviRoNavigationEffect(navController, backStackEntry, state)
    }

    // This route only ever shows loading; the navigation effect moves the user on.
    LoadingIndicator()
}
