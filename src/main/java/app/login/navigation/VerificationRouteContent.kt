/*
 * Renders the code verification screen with the sign-in view model taken from the enclosing
 * graph's back stack entry. That view model is shared with other screens in the same graph. On
 * entry it may ask for a first code, and it follows the view model's navigation effects for as
 * long as the composable stays active. The state from uiEvents drives the code field, resend
 * countdown, loading and error display.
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
import app.verification.CodeVerificationContent
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel

class VerificationRouteContent(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // The sign-in view model is shared through the enclosing auth graph's entry
        val authEntry = remember(entry) {
            // A destination with no parent graph route stops here with an IllegalStateException.
            val parentRoute = entry.destination.parent?.route ?: error(
                "Sign-in screens must be nested under GraphRoute.Auth"
            )
            // This lookup throws if the parent graph's entry is no longer on the back stack.
            navController.getBackStackEntry(parentRoute)
        }
        // Scoping to the parent entry keeps the view model alive after this screen is popped, and
        // it is the same instance for every screen under that graph.
        val viewModel: SignInViewModel = hiltViewModel(authEntry)
        val state by viewModel.uiEvents.collectAsStateWithLifecycle()
        val activity = ContextUtils.findFragmentActivity(LocalContext.current)
        val appLockViewModel = activity?.let { hiltViewModel<AppLockViewModel>(it) }
        // Runs once per view model, so coming back to this screen sends a code only if
        // ResumeSignInIfIdle finds nothing sent, pending or counting down.
        remember(viewModel) { ResumeSignInIfIdle(viewModel) }.let { lifecycleActions ->
            LaunchedEffect(viewModel) {
                lifecycleActions()
            }
        }
        remember(viewModel, navController, appLockViewModel) {
            VerificationFlowObserver(viewModel, navController, appLockViewModel)
        }.let { navigationActions ->
            LaunchedEffect(viewModel) {
                navigationActions()
            }
        }
        // Input is disabled and submit is shown as busy while isLoading is true, and any non-null
        // verificationCodeError marks the field as in error.
        CodeVerificationContent(
            code = state.verificationCode,
            onCodeChange = viewModel::onVerificationCodeChange,
            onSubmit = viewModel::onEmailVerificationContinue,
            onResend = viewModel::resendVerificationCode,
            onBack = { navController.navigateUp() },
            resendSeconds = state.emailResendSecondsRemaining,
            isResending = state.isSendingEmailCode,
            isInputEnabled = !state.isLoading,
            showResend = true,
            isSubmitting = state.isLoading,
            isError = state.verificationCodeError != null,
        )
    }
}
