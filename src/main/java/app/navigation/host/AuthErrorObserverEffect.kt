package app.navigation.host

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ui.components.StatusKind
import com.lordavo.app.navigation.routes.GraphRoute
import app.geo.usecase.EnforceGeoAccessUseCase
import guard.StateHolder

suspend fun AuthErrorObserverEffect(
    authFlow: StateHolder,
    navigator: NavHostController,
    errorMessage: MutableState<String?>,
    loadState: MutableState<StatusKind>,
    retryCounter: MutableIntState
) {
    // The geo access check runs only once, on the first call.
    val result = if (authFlow.initialized) {
        null
    } else {
        // Set before the check, so a run that starts while this check is suspended skips it.
        authFlow.initialized = true
        authFlow.enforceGeoAccess()
    }
    when (result) {
        EnforceGeoAccessUseCase.GeoAccessResult.AllowedResult -> Unit
        is EnforceGeoAccessUseCase.GeoAccessResult.BlockedResult -> {
            errorMessage.value = result.message
            loadState.value = StatusKind.ERROR
            // Incremented on every block, so a repeated identical message still produces a new
            // value.
            retryCounter.intValue++
            navigator.navigate(GraphRoute.Auth) {
                launchSingleTop = true
                // Popping inclusive to the graph id empties the back stack, leaving Auth as the
                // only entry.
                popUpTo(navigator.graph.id) { inclusive = true }
            }
        }
        null -> {}
    }
}
