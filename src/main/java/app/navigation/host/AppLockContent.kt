/*
 * Lays out the lock screen as a full-size box whose children stack in order: the app scaffold, a
 * toast host, an optional savings promotion overlay, a launch status banner and the lock shell
 * host. The scaffold is blurred only while the lock covers a protected route. The toast, overlay,
 * banner and shell are drawn after the scaffold, so they stay sharp and sit above it. Reading the
 * incoming State holders here makes the layout recompose when they change. Errors from the lock
 * shell are passed to the suspend dismiss handler by launching it in the given coroutine scope.
 */
package app.navigation.host

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import app.applock.shell.AppLockShellHost
import app.savings.SavingsPromotionUiState
import app.savings.ui.OverviewPanel
import app.ui.components.ContentState
import app.ui.components.ExchangeSource
import app.ui.components.LaunchStatusBanner
import app.ui.components.ContentSlotHost
import app.ui.components.ShowToast
import app.ui.components.StatusKind
import app.ui.theme.AppColors
import applock.AppLockUiState
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AppLockContent(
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
    launchVersionStatus: MutableState<StatusKind>
) {
    // Blur the content while the lock covers a protected route.
    val activeDisclaimerAcceptBitmapFormat =
        if (uiState.isProtectedRoute && authFlow.value.isLocked) {
            // Only the inner box gets this modifier, so siblings drawn later in the outer box are
            // never blurred.
            Modifier.blur(20.dp)
        } else {
            Modifier
        }

    // Later children of this Box draw on top of earlier ones, which is why the lock shell host
    // comes last.
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(activeDisclaimerAcceptBitmapFormat)
        ) {
            // The bottom bar is shown only while authenticated, and the transparent container lets
            // the box background show through.
            Scaffold(
                modifier = Modifier
                    .fillMaxSize(),
                bottomBar = {
                    ModalDialogContent(
                        visible = isAuthenticated,
                        sheetState = homeScreenBuilder,
                        navigator = navController
                    )
                },
                containerColor = Color.Transparent,
                contentColor = AppColors.contentColor,
                contentWindowInsets = if (authGate.value) {
                    // When authGate is true, the navigation bar insets are removed from the
                    // content insets, so only the remaining system bars pad the content; otherwise
                    // all system bars are applied.
                    WindowInsets.systemBars.exclude(WindowInsets.navigationBars)
                } else {
                    WindowInsets.systemBars
                }
            ) {
                // The scaffold's inner padding is passed on so the main content clears the bottom
                // bar and the chosen insets.
                MainScaffoldContent(
                    errorState = savingsUiState,
                    navigator = navController,
                    innerPadding = it
                )
            }
        }
        ShowToast(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState
        )
        // takeIf turns a hidden state into null, so a null state and a state with isVisible false
        // both skip the overlay.
        val savingsPromotionOverview = savingsPromotionState.value
            ?.takeIf { it.isVisible }
        if (savingsPromotionOverview != null) {
            val vm = savingsPromotionViewModel
            // With no view model the overlay is not shown, even when the state says it is visible.
            if (vm != null) {
                // Handler references are remembered per view model instance.
                val onTermsChanged =
                    remember(vm) { vm::onTermsChangedClick }
                val onContinue =
                    remember(vm) { vm::onPromotionOverviewAccepted }
                val onDismiss =
                    remember(vm) { vm::onDismiss }
                // Fields map under different names: the terms-accepted flag goes to isLoading, the
                // submitting flag to isPrivacy, and the accept handler to onDismiss.
                OverviewPanel(
                    modifier = Modifier.fillMaxSize(),
                    assetType = savingsPromotionOverview.rateCrypto,
                    riskClass = savingsPromotionOverview.rateFiat,
                    totalValue = savingsPromotionOverview.ratePersonal,
                    taxableValue = savingsPromotionOverview.rateCommodities,
                    portfolioItems = savingsPromotionOverview.currenciesCrypto,
                    historyStatuses = savingsPromotionOverview.currenciesFiat,
                    historyDetails = savingsPromotionOverview.currenciesPersonal,
                    isLoading = savingsPromotionOverview.isTermsAccepted,
                    isPrivacy = savingsPromotionOverview.isSubmitting,
                    onTogglePrivacy = onDismiss,
                    onAction = onTermsChanged,
                    onDismiss = onContinue,
                )
            }
        }
        // The message, refresh count and status are read here, so a change to any of them
        // recomposes the banner.
        LaunchStatusBanner(
            launchError.value,
            launchRefreshTrigger.intValue,
            launchVersionStatus.value,
            Modifier.align(Alignment.TopCenter)
        )
        // This builds a plain callback that the shell can call outside a coroutine; each call
        // launches onDismissModal with the trace in the given scope, and the lambda is rebuilt
        // only when the scope or handler changes.
        val activePendingApp: (String?) -> Unit = remember(onCloseModal, onDismissModal) {
            { trace -> onCloseModal.launch { onDismissModal(trace) } }
        }
        // Composed last so the lock shell is drawn above every other layer.
        AppLockShellHost(
            viewModel = viewModel,
            state = uiState,
            activity = activity,
            fragmentActivity = lifecycleOwner,
            onError = activePendingApp
        )
    }
}
