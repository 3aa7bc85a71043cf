/*
 * Renders the security-code entry screen and turns the view model's one-time effects into
 * navigation. The collected UI state drives the input, submit and error display.
 */
package app.login.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import app.core.util.ContextUtils
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.verification.CodeVerificationContent
import signin.SecurityVerificationEffect

@Composable
fun SecurityVerificationScreen(
    navigator: NavHostController,
) {
    // Throws rather than creating an unscoped view model when the composition has no owner.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel: SecurityVerificationViewModel =
        hiltViewModel<SecurityVerificationViewModel>(
            viewModelStoreOwner = viewModelStoreOwner
        )
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // When no fragment activity is found, appLockViewModel is null and the home branch skips the
    // reset.
    val activity = ContextUtils.findFragmentActivity(LocalContext.current)
    val appLockViewModel =
        activity?.let { hiltViewModel<AppLockViewModel>(viewModelStoreOwner = it) }
    
    // Keyed on viewModel, so collection restarts only when a different view model instance
    // arrives.
    LaunchedEffect(viewModel) {
        viewModel.stateFlowCopy.collect { state ->
            when (state) {
                SecurityVerificationEffect.NavigateToHome -> {
                    // Resets app-lock authentication before leaving for the next flow.
                    appLockViewModel?.resetAuthentication()
                    navigator.navigate(
                        GraphRoute.WelviRoFlow
                    ) {

                    }
                }
            }
        }
    }

    // Input is disabled and submitting shown under the same condition: isLoading true gives
    // isInputEnabled false and isSubmitting true. Any non-null codeError marks the field in error.
    CodeVerificationContent(
        code = state.value.code,
        onCodeChange = viewModel::onCodeChange,
        onSubmit = viewModel::onContinue,
        onBack = {
            navigator.navigate(AuthRoute.SignIn)
        },
        isInputEnabled = !state.value.isLoading,
        isSubmitting = state.value.isLoading,
        isError = state.value.codeError != null
    )

}
