/*
 * Renders the code entry step of the two-factor gate around a local prompt flag. It shares the
 * gate and setup view models through the gate entry and adds the verification view model. The
 * collector sets the flag and enables two-factor on each verification result. The setup effect
 * returns to the QR step when setup produced nothing, and the after-verification effect reads and
 * clears the flag to pick the next step.
 */
package app.welviro.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel
import app.ui.preview.showVerifyScreen

internal class WelviRoFlowContent(
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val welviRoEntry = remember(navBackStackEntry) {
            getGateFlowEntry(navigator, navBackStackEntry)
        }
        val welviRoViewModel: WelviRoViewModel = hiltViewModel(
            welviRoEntry,
        )
        val state = welviRoViewModel.state.collectAsStateWithLifecycle()
        val twoFactorSetupViewModel: TwoFactorSetupViewModel = hiltViewModel(
            welviRoEntry,
        )
        val twoFactorSetupState = twoFactorSetupViewModel.uiState
            .collectAsStateWithLifecycle()
        val accountTwoFactorVerificationViewModel: AccountTwoFactorVerificationViewModel =
            hiltViewModel(welviRoEntry)
        val verificationCode = accountTwoFactorVerificationViewModel.uiState
            .collectAsStateWithLifecycle()
        // Remembered without keys, so the flag lives as long as this composition and starts false
        // each time the screen enters it. Only the collector sets it, and only the
        // after-verification effect clears it.
        val setupPrompted = remember {
            mutableStateOf(false)
        }
        val currentRoute = navBackStackEntry.destination.route
        HandleWelviRoLogout(
            navigator,
            welviRoViewModel,
        )
        val registerAccount = remember(twoFactorSetupViewModel) {
            WelviRoSetupEffect(twoFactorSetupViewModel)
        }
        LaunchedEffect(
            Unit,
            registerAccount,
        )
        val registerFormCollector = remember(
            accountTwoFactorVerificationViewModel,
            welviRoViewModel,
        ) {
            AccountTwoFactorCollector(
                accountModel = accountTwoFactorVerificationViewModel,
                verificationModel = welviRoViewModel,
                setupPrompted = setupPrompted,
            )
        }
        // Collection starts once and continues until the composition leaves, so results are
        // observed for the whole time the screen is shown.
        LaunchedEffect(
            Unit,
            registerFormCollector,
        )
        val codeApproved = twoFactorSetupState.value.isLoading
        val codeRejected = twoFactorSetupState.value.qrContent
        val openLogin = twoFactorSetupState.value.secret
        val register = state.value.account
        // Remembered on the State holders rather than their values. The effect object survives
        // recomposition and reads current values each time the keys below restart it.
        val registerAction = remember(state, twoFactorSetupState, navigator, currentRoute) {
            NavigateToSetupEffect(
                navigator,
                currentRoute,
                state,
                twoFactorSetupState,
            )
        }
        // Restarts whenever setup loading, QR content, secret or the account changes, so the
        // missing-setup check runs again after each load.
        LaunchedEffect(
            codeApproved,
            codeRejected,
            openLogin,
            register,
            block = registerAction,
        )
        val isBusy = state.value.isLoading
        val openTypeSelection = state.value.account
        val formRequired = setupPrompted.value
        val resolvedFavorites = remember(state, navigator, currentRoute) {
            NavigateAfterVerificationEffect(navigator, currentRoute, state, setupPrompted)
        }
        // Setting the flag in the collector changes formRequired, which restarts this effect even
        // when loading and account are unchanged.
        LaunchedEffect(
            isBusy,
            openTypeSelection,
            formRequired,
            resolvedFavorites,
        )
        val restored: () -> Unit = remember(navigator, currentRoute) {
            { navigateToStep(navigator, SecurityFlowType.TWO_FACTOR_SETUP, currentRoute) }
        }
        // Registered disabled, so system back is not intercepted by this handler.
        BackHandler(false, restored)
        val selectedType = verificationCode.value
        val loginAccountSuffix = remember(accountTwoFactorVerificationViewModel) {
            // A remembered method reference keeps one callback instance for the view model across
            // recompositions.
            accountTwoFactorVerificationViewModel::onCodeChange
        }
        val showAddTypeDialog: () -> Unit = remember(accountTwoFactorVerificationViewModel) {
            { accountTwoFactorVerificationViewModel.verifyCode() }
        }
        // Back returns to the QR setup step, replacing this screen.
        val onOpenRegister: () -> Unit = remember(navigator, currentRoute) {
            { navigateToStep(navigator, SecurityFlowType.TWO_FACTOR_SETUP, currentRoute) }
        }
        showVerifyScreen(
            selectedType,
            loginAccountSuffix,
            showAddTypeDialog,
            onOpenRegister,
        )
    }
}
