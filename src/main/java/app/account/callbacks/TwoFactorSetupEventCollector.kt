/*
 * Reacts to authentication states coming from the two-factor setup events, and only LoggedOut
 * triggers anything. On logout it runs the geo check with the logout's email, shows any returned
 * message as an error toast, then switches to the Auth graph whether or not a message came back.
 */
package app.account.callbacks

import androidx.navigation.NavController
import app.auth.geo.postLogoutGeoCheck
import app.crypto.AuthState
import app.toast.ToastSink
import app.ui.components.StatusKind
import com.lordavo.app.navigation.routes.GraphRoute
import guard.StateHolder
import kotlinx.coroutines.flow.FlowCollector

class TwoFactorSetupEventCollector(
    private val exchangeRateUseCase: StateHolder,
    private val navController: NavController,
    private val snackbarController: ToastSink
) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) = handleResult(value)

    private suspend fun handleResult(result: AuthState) {
        when (result) {
            is AuthState.LoggedOut -> {
                val email = result.email
                postLogoutGeoCheck(exchangeRateUseCase, email)?.let { message ->
                    snackbarController.emit(message, StatusKind.ERROR)
                }
                // Popping inclusively up to the root graph id empties the back stack, so Back from
                // Auth cannot return to the account screens.
                navController.navigate(GraphRoute.Auth) {
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            }
        }
    }
}
