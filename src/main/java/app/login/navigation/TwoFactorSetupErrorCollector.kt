package app.login.navigation

import androidx.navigation.NavHostController
import app.auth.geo.postLogoutGeoCheck
import app.crypto.AuthState
import app.toast.ToastSink
import app.ui.components.StatusKind
import app.welviro.navigation.VerificationNavBuilder
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import guard.StateHolder

/**
 * Observes events of the TwoFactorSetup screen and navigates to the auth graph
 * when the user is logged out.
 */
internal class TwoFactorSetupErrorCollector(
    private val twoFactorSetupViewModel: TwoFactorSetupViewModel,
    private val authRepository: StateHolder,
    private val navigator: NavHostController,
    private val errorNotifier: ToastSink
) {
    /**
     * Collects logout events, shows the resulting message if there is one and navigates to the auth graph.
     */
    suspend operator fun invoke() {
        // Suspends until the calling coroutine is cancelled; only LoggedOutState events lead to
        // any action.
        twoFactorSetupViewModel.event.collect { state ->
            when (state) {
                is AuthState.LoggedOut -> {
                    // A toast is shown only when the geo check returns a message, and it is
                    // emitted before navigating.
                    postLogoutGeoCheck(authRepository, state.email)?.let { message ->
                        errorNotifier.emit(message, StatusKind.ERROR)
                    }
                    // Navigation to the auth graph happens whether or not a message was shown.
                    navigator.navigate(
                        GraphRoute.Auth,
                        VerificationNavBuilder(navigator, 2)
                    )
                }
            }
        }
    }
}
