/*
 * Renders the QR setup step of the two-factor gate. It takes the gate and setup view models from
 * the gate entry and starts the secret load. It also reruns the gate's routing effect when loading
 * or the account changes. The setup state and the back and continue callbacks go to the prompt
 * screen.
 */
package app.welviro.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import app.ui.preview.showPromptScreen
import com.lordavo.app.navigation.routes.WelviRoRoute

internal class WelviRoContent2(
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Remembered per entry. The view models below are scoped to the gate entry rather than
        // this screen's entry, so any screen passing the same gate entry shares their instances.
        val welviRoEntry = remember(navBackStackEntry) {
            getGateFlowEntry(navigator, navBackStackEntry)
        }
        val welviRoViewModel: WelviRoViewModel = hiltViewModel(welviRoEntry)
        val state = welviRoViewModel.state.collectAsStateWithLifecycle()
        val twoFactorSetupViewModel: TwoFactorSetupViewModel = hiltViewModel(welviRoEntry)
        val twoFactorSetupState = twoFactorSetupViewModel.uiState.collectAsStateWithLifecycle()
        val currentRoute = navBackStackEntry.destination.route
        HandleWelviRoLogout(
            navigator,
            welviRoViewModel,
        )
        val autoWalletFlowRunner = remember(twoFactorSetupViewModel) {
            WelviRoSetupEffect(twoFactorSetupViewModel)
        }
        // Keyed on Unit and the remembered runner, so the secret load starts on entering
        // composition and again only if the setup view model instance changes.
        LaunchedEffect(
            Unit,
            autoWalletFlowRunner,
        )
        val accountPrefillApplied = state.value.isLoading
        val currentLoggedInAccount = state.value.account
        // Keyed on the State holder, not its value, so the effect object stays the same while the
        // state changes. The LaunchedEffect keys on loading and account restart it whenever either
        // changes.
        val routingEffect = remember(state, navigator, currentRoute) {
            WelviRoEffect(navigator, currentRoute, state)
        }
        LaunchedEffect(accountPrefillApplied, currentLoggedInAccount, routingEffect)
        val selectedStepIndex: () -> Unit = remember(navigator, currentRoute) {
            { navigateToStep(navigator, SecurityFlowType.INTRO, currentRoute) }
        }
        // Registered with enabled set to false, so this handler does not intercept system back.
        BackHandler(false, selectedStepIndex)
        // Passed to showPromptScreen positionally: QR content, then secret, then the loading flag.
        val isGeneratedTotpStatus = twoFactorSetupState.value.qrContent
        val qrBitmap = twoFactorSetupState.value.secret
        val secret = twoFactorSetupState.value.isLoading
        // Back returns to the gate's intro, replacing this screen.
        val retryLabel: () -> Unit = remember(navigator, currentRoute) {
            { navigateToStep(navigator, SecurityFlowType.INTRO, currentRoute) }
        }
        // Goes on to the code entry only once the QR code has loaded; otherwise the view model
        // reports that it is still loading.
        val onDone: () -> Unit = remember(twoFactorSetupViewModel, navigator) {
            {
                if (twoFactorSetupViewModel.isQrReady()) {
                    navigator.navigate(WelviRoRoute.TwoFactorCode)
                }
            }
        }
        showPromptScreen(
            isGeneratedTotpStatus,
            qrBitmap,
            secret,
            retryLabel,
            onDone,
        )
    }
}
