/*
 * Renders the sign-in screen for one back stack entry and runs two coroutines beside it. One fills
 * the credentials from the auth graph's saved state, and the other turns the view model's
 * navigation effects into route changes. The auth graph entry is looked up once per entry and
 * reused. Each action object is remembered, so its LaunchedEffect runs it once per key rather than
 * on every recomposition. UI callbacks go straight to the view model or the nav controller.
 */
package app.login.navigation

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
import app.signin.SignInScreen
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute

class SignInRouteContent(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // With no owner given, the view model is scoped to the current ViewModelStoreOwner.
        val viewModel: SignInViewModel = hiltViewModel()
        val state by viewModel.uiEvents.collectAsStateWithLifecycle()
        val activity = ContextUtils.findFragmentActivity(LocalContext.current)
        val appLockViewModel = activity?.let { hiltViewModel<AppLockViewModel>(it) }
        // getBackStackEntry throws if no GraphRoute.Auth entry is on the back stack, so this
        // screen must sit inside that graph.
        val authEntry = remember(entry) {
            navController.getBackStackEntry<GraphRoute.Auth>()
        }
        // Fill the form from values left in the auth graph's saved state
        remember(authEntry, viewModel) {
            PrefillSignInAction(authEntry, viewModel)
        }.let { prefillAction ->
            LaunchedEffect(authEntry) {
                prefillAction()
            }
        }
        // The observer is rebuilt when the view model, controller or app lock view model changes,
        // but its effect restarts only on a new view model.
        remember(viewModel, navController, appLockViewModel) {
            WelviRoObserver(viewModel, navController, appLockViewModel)
        }.let { lifecycleActions ->
            LaunchedEffect(viewModel) {
                lifecycleActions()
            }
        }
        // Text input, submit and passkey callbacks go to the view model; the other callbacks
        // navigate back, to ForgotPassword or to the sign-up flow.
        SignInScreen(
            state = state,
            onInputChanged = viewModel::updateEmail,
            onAddressChanged = viewModel::updatePassword,
            onSubmitClick = viewModel::signIn,
            onBackClick = { navController.navigateUp() },
            onCloseClick = { navController.navigate(AuthRoute.ForgotPassword) },
            onPasskeyClick = viewModel::onPasskeySignInClicked,
            onSecondaryClick = {
                navController.navigate(GraphRoute.AuthSignUpFlow) { launchSingleTop = true }
            },
        )
    }
}
