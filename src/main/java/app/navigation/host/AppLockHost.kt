/*
 * Takes the full set of lock, navigation, savings and launch-banner inputs and hands every one of
 * them unchanged to AppLockContent. The only work done here is the outer wrapping. All layout and
 * state reading happen in the content function.
 */
package app.navigation.host

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.ui.components.ExchangeSource
import app.ui.components.ContentState
import app.ui.components.ContentSlotHost
import app.ui.components.StatusKind
import app.ui.compose.DismissKeyboardOnOutsideTouch
import app.savings.SavingsPromotionUiState
import applock.AppLockUiState
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Root lock wrapper. Places [AppLockContent] inside a [DismissKeyboardOnOutsideTouch] surface.
 */
@Composable
@Suppress("LongParameterList")
internal fun AppLockHost(
    modifier: Modifier,
    uiState: app.applock.shell.AppLockShellState,
    scaffoldState: ContentSlotHost,
    viewModel: AppLockViewModel,
    activity: Activity?,
    lifecycleOwner: FragmentActivity?,
    onCloseModal: CoroutineScope,
    onDismissModal: suspend (String?) -> Unit,
    authFlow: State<AppLockUiState>,
    authGate: State<Boolean>,
    isAuthenticated: Boolean,
    homeScreenBuilder: ExchangeSource,
    navController: NavHostController,
    savingsUiState: MutableState<ContentState?>,
    savingsPromotionState: State<SavingsPromotionUiState?>,
    savingsPromotionViewModel: SavingsPromotionViewModel?,
    launchError: MutableState<String?>,
    launchRefreshTrigger: MutableIntState,
    launchVersionStatus: MutableState<StatusKind>,
) {
    // Only this outer surface receives the caller's modifier; AppLockContent builds its own
    // fillMaxSize modifiers and does not see it.
    DismissKeyboardOnOutsideTouch(
        modifier = modifier,
    ) {
        // Arguments pass straight through by name with no change. A new parameter on
        // AppLockContent therefore has to be added to this function's signature too, so it can be
        // forwarded.
        AppLockContent(
            uiState = uiState,
            scaffoldState = scaffoldState,
            viewModel = viewModel,
            activity = activity,
            lifecycleOwner = lifecycleOwner,
            onCloseModal = onCloseModal,
            onDismissModal = onDismissModal,
            authFlow = authFlow,
            authGate = authGate,
            isAuthenticated = isAuthenticated,
            homeScreenBuilder = homeScreenBuilder,
            navController = navController,
            savingsUiState = savingsUiState,
            savingsPromotionState = savingsPromotionState,
            savingsPromotionViewModel = savingsPromotionViewModel,
            launchError = launchError,
            launchRefreshTrigger = launchRefreshTrigger,
            launchVersionStatus = launchVersionStatus,
        )
    }
}
