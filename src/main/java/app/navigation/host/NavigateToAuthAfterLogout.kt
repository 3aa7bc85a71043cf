/*
 * Runs a location check after logout and records any error for the launch banner. It then replaces
 * the whole back stack with the auth graph.
 */
package app.navigation.host

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui.components.StatusKind
import com.lordavo.app.navigation.routes.GraphRoute
import guard.StateHolder
import app.auth.geo.postLogoutGeoCheck

internal suspend fun navigateToAuthAfterLogout(
    trace: String?,
    authRepository: StateHolder,
    navController: NavHostController,
    launchError: MutableState<String?>,
    launchVersionStatus: MutableState<StatusKind>,
    launchRefreshTrigger: MutableIntState
) {
    val geoErrorMessage = postLogoutGeoCheck(
        holder = authRepository,
        raw = trace,
    )
    // A null result means no error, and the banner state is left untouched.
    if (geoErrorMessage != null) {
        launchError.value = geoErrorMessage
        launchVersionStatus.value = StatusKind.ERROR
        // The counter changes on every error, so an identical message still produces a state
        // change.
        launchRefreshTrigger.intValue += 1
    }
    navController.navigate(GraphRoute.Auth) {
        // Popping up to the graph id inclusively clears every entry, so back cannot return to
        // earlier screens.
        popUpTo(navController.graph.id) { inclusive = true }
        launchSingleTop = true
    }
}
