/*
 * Handles each session expiry in the same order. It clears the local session, shows an error
 * snackbar through the shared Compose state, and then navigates to the Auth graph.
 */
package app.navigation.host

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.selriro.nav.SessionExpiredNavOptions
import app.session3.SessionCleanup
import app.session3.SessionExpirationSink
import app.ui.components.StatusKind
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Collects session-expired events and navigates to auth after clearing local session state.
 */
object SessionExpiredCollector {
    suspend fun collect(
        sessionSource: SessionExpirationSink,
        sessionManager: SessionCleanup,
        navController: NavHostController,
        messageState: MutableState<String?>,
        statusState: MutableState<StatusKind>,
        snackbarTriggerCount: MutableIntState
    ) {
        // The expiry payload is ignored. Every emission triggers the full sequence, including
        // repeated ones.
        sessionSource.expirations.collect { _ ->
            sessionManager.clearAll()
            messageState.value = "Session expired. Please sign in again."
            statusState.value = StatusKind.ERROR
            // Bumping the counter makes the snackbar fire again even when the same expiry message
            // is already showing.
            snackbarTriggerCount.intValue += 1

            // SessionExpiredNavOptions builds the navigation options from the controller itself.
            navController.navigate(
                route = GraphRoute.Auth,
                builder = SessionExpiredNavOptions.build(navController)
            )
        }
    }
}
