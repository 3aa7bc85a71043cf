package forgotpassword

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.ui.ForgotPasswordScreen as ForgotPasswordScreenComposable
import com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel
import com.lordavo.app.navigation.routes.AuthRoute

// Navigation destination content for the forgot-password screen.
fun ForgotPasswordScreen(navigator: NavController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<ForgotPasswordViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    ForgotPasswordScreenComposable(
        uiState,
        viewModel::onEmailChange,
        { viewModel.requestReset(uiState.email) { navigator.navigate(AuthRoute.ForgotPasswordInbox(uiState.email.trim())) } },
        { navigator.popBackStack() },
    )
}
