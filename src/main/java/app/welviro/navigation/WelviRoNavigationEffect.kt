/*
 * Turns the view model's gate step into a navigation target and goes there once loading has
 * finished, replacing the screen this entry shows.
 */
package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.GateStep
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState

@Composable
internal fun WelviRoNavigationEffect(
    navController: NavController,
    entry: NavBackStackEntry,
    state: State<WelviRoState>,
) {
    // Keyed on the target, so setting the same target again does not navigate again. While the
    // status loads there is no target yet, and nothing is done.
    LaunchedEffect(state.value.step, state.value.isLoading) {
        if (state.value.isLoading) return@LaunchedEffect
        val target = state.value.step
        // The when has no else, so every GateStep value must map to a SecurityFlowType here; each
        // maps to the one with the same name.
        val step = when (target) {
            GateStep.MAIN -> SecurityFlowType.MAIN
            GateStep.INTRO -> SecurityFlowType.INTRO
            GateStep.PERSONAL_INFO -> SecurityFlowType.PERSONAL_INFO
            GateStep.PERSONAL_INFO_SSN -> SecurityFlowType.PERSONAL_INFO_SSN
            GateStep.IDENTITY -> SecurityFlowType.IDENTITY
            GateStep.ADDRESS -> SecurityFlowType.ADDRESS
            GateStep.TIER2 -> SecurityFlowType.TIER2
            GateStep.TWO_FACTOR_SETUP -> SecurityFlowType.TWO_FACTOR_SETUP
            GateStep.COMPLETE -> SecurityFlowType.COMPLETE
        }
        // The route of this entry is popped, not the controller's current destination, so the
        // screen hosting this effect is the one replaced.
        val currentRoute = entry.destination.route
        navigateToStep(navController, step, currentRoute)
    }
}
