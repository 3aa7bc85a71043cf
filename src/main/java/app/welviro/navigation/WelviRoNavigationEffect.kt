package app.welviro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState

@Composable
internal fun WelviRoNavigationEffect(
    navController: NavController,
    entry: NavBackStackEntry,
    state: State<WelviRoState>,
) {
    // Keyed on the target, so setting the same target again does not navigate again. A null target
    // does nothing.
    LaunchedEffect(state.value.navigationTarget) {
        val target = state.value.navigationTarget ?: return@LaunchedEffect
        // This when is exhaustive, so every new target value must be mapped here.
        val step = when (target) {
            WelviRoNavigationTarget.MAIN -> SecurityFlowType.MAIN
            WelviRoNavigationTarget.INTRO -> SecurityFlowType.INTRO
            WelviRoNavigationTarget.PERSONAL_INFO -> SecurityFlowType.PERSONAL_INFO
            WelviRoNavigationTarget.PERSONAL_INFO_SSN -> SecurityFlowType.PERSONAL_INFO_SSN
            WelviRoNavigationTarget.IDENTITY -> SecurityFlowType.IDENTITY
            WelviRoNavigationTarget.ADDRESS -> SecurityFlowType.ADDRESS
            WelviRoNavigationTarget.TIER2 -> SecurityFlowType.TIER2
            WelviRoNavigationTarget.TWO_FACTOR_SETUP -> SecurityFlowType.TWO_FACTOR_SETUP
            WelviRoNavigationTarget.COMPLETE -> SecurityFlowType.COMPLETE
        }
        // This entry's own route, not the controller's current destination, is the screen that
        // gets popped.
        val currentRoute = entry.destination.route
        navigateToStep(navController, step, currentRoute)
    }
}
