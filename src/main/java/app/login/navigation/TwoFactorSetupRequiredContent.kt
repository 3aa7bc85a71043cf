package app.login.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.navigation.routes.AuthRoute
import dagger.hilt.android.EntryPointAccessors
import di.MainNavHostEntryPoint
import twofactorui.TwoFactorQrSetupContent

/**
 * AuthRoute.TwoFactorSetupRequired: the account must add an authenticator before signing in.
 * Continue leads to the code check, logout back to the auth graph.
 */
class TwoFactorSetupRequiredContent(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<TwoFactorSetupViewModel>()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val entryPoint = EntryPointAccessors.fromApplication(
            LocalContext.current.applicationContext,
            MainNavHostEntryPoint::class.java,
        )
        LaunchedEffect(viewModel) { TwoFactorSetupDismissCollector(viewModel)() }
        LaunchedEffect(viewModel) {
            TwoFactorSetupErrorCollector(viewModel, entryPoint.stateHolder, navController, entryPoint.toastSink)()
        }
        TwoFactorQrSetupContent(
            null,
            { if (viewModel.isQrReady()) navController.navigate(AuthRoute.SecurityVerification) },
            viewModel::onLogout,
            true,
            { navController.navigateUp() },
            uiState.qrContent,
            uiState.secret,
            uiState.isLoading,
            uiState.isLoggingOut,
        )
    }
}
