/*
 * Shows the sign-in prompt and maps the sign-in view model's navigation effects to auth-graph
 * routes. The view model is taken from the parent graph's back stack entry, so auth destinations
 * scoped the same way share one instance. Its exposed state drives the loading flag and whether
 * the primary button appears.
 */
package app.login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chart.ShowPermissionPrompt
import app.core.util.ContextUtils
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute
import signin.SignInEffect

@Composable
fun SignInScreen(
    navigator: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Resolved once per backStackEntry, and throws if this destination has no parent graph route.
    val parentEntry = remember(backStackEntry) {
        val parentRoute = backStackEntry.destination.parent?.route
            ?: error("Sign-in screens must be nested under GraphRoute.Auth")
        navigator.getBackStackEntry(parentRoute)
    }
    // Scoped to the parent entry, so the view model lives as long as the parent graph stays on the
    // back stack.
    val viewModel: SignInViewModel = hiltViewModel(parentEntry)
    val state by viewModel.uiEvents.collectAsStateWithLifecycle()
    val activity = ContextUtils.findFragmentActivity(LocalContext.current)
    val appLockViewModel = activity?.let { hiltViewModel<AppLockViewModel>(viewModelStoreOwner = it) }

    LaunchedEffect(viewModel) {
        // Each emitted effect selects a route, and collection runs while the effect stays keyed to
        // this view model.
        viewModel.navigationFlow.collect { destination ->
            when (destination) {
                SignInEffect.NavigateToSecurityVerification -> {
                    navigator.navigate(AuthRoute.SecurityVerification)
                }

                SignInEffect.NavigateToEmailVerification -> {
                    navigator.navigate(AuthRoute.EmailVerification)
                }

                // No navigation is triggered for this effect
                SignInEffect.NavigateToTwoFactorMethodSelection -> Unit

                SignInEffect.NavigateToTwoFactorSetup -> {
                    navigator.navigate(AuthRoute.TwoFactorSetupRequired)
                }
                
                SignInEffect.NavigateToHome -> {
                    // The reset happens only when a fragment activity was found, and home
                    // navigation follows either way.
                    appLockViewModel?.resetAuthentication()
                    navigator.navigate(
                        GraphRoute.WelviRoFlow
                    ) {

                    }
                }
            }
        }
    }

    // The primary button shows only when requiredMethods contains the exact string "totp". For
    // example, ["sms","totp"] shows it and ["sms"] hides it.
    ShowPermissionPrompt(
        onBack = {
            navigator.navigate(AuthRoute.SignIn)
        },
        onPickCsv = viewModel::onContinueWithPasskey,
        onPrimaryClick = {
            navigator.navigate(GraphRoute.Main){

            }
        },
        importLoading = state.isLoading,
        showPrimaryButton = state.requiredMethods.contains("totp")
    )
}
