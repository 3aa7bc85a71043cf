/*
 * Shows the email verification screen, driven by a SignInViewModel that is scoped to the back
 * stack entry of the GraphRoute.Auth graph instead of to this destination. Content collects the
 * view model's uiEvents as lifecycle-aware state and starts a WelviRoObserver with the view model,
 * the nav controller and, when an activity is found, the app-lock view model. The screen's
 * callbacks update the view model. Continue navigates to AuthRoute.SignIn, and back navigates up.
 */
package app.auth.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.util.ContextUtils
import app.login.navigation.WelviRoObserver
import app.signup.EmailVerificationScreen
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute

/** AuthRoute.EmailVerified: the sign-in form shown once the sign-up email is confirmed. */
class SignInScreenContent(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // The lookup runs again only when entry changes, and getBackStackEntry throws if the Auth
        // graph is not on the back stack.
        val authEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.Auth>() }
        val viewModel: SignInViewModel = hiltViewModel(authEntry)
        val state by viewModel.uiEvents.collectAsStateWithLifecycle()
        val activity = ContextUtils.findFragmentActivity(LocalContext.current)
        // Without a FragmentActivity this is null, and the observer is built with a null app-lock
        // view model.
        val appLockViewModel = activity?.let { hiltViewModel<AppLockViewModel>(it) }
        // Remembering keeps one observer across recompositions; the effect keyed on viewModel
        // restarts only for a new view model and is cancelled when Content leaves composition.
        remember(viewModel, navController, appLockViewModel) {
            WelviRoObserver(viewModel, navController, appLockViewModel)
        }.let { observer ->
            LaunchedEffect(viewModel) { observer() }
        }
        EmailVerificationScreen(
            state = state,
            onEmailChange = viewModel::updateEmail,
            onCodeChange = viewModel::updatePassword,
            onVerifyClick = viewModel::signIn,
            onContinueClick = { navController.navigate(AuthRoute.SignIn) },
            onBackClick = { navController.navigateUp() },
        )
    }
}
