/*
 * Renders the TOTP entry step of the SelriRo flow through VerificationCodeScreen. It keeps the
 * State holder rather than one unwrapped value, so callbacks can read the current state when they
 * are called. For any non-Content state, the code shows as empty and both the processing and error
 * flags are false.
 */
package app.selriro.nav

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.verification.VerificationCodeScreen
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun SelriRoTotpDestination(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // The view model is scoped to the send crypto flow graph, shared by all of its steps.
    val backStackEntry: NavBackStackEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry<GraphRoute.SelriRoFlow>()
    }
    val selriRoViewModel: SelriRoViewModel = hiltViewModel(backStackEntry)
    // The holder is kept instead of its value because onNext reads .value when it is clicked. The
    // holder itself is stable, so that lambda is built once yet still confirms with the current
    // state.
    val withdrawStateHolder = selriRoViewModel.withdrawState.collectAsStateWithLifecycle()

    SelriRoFlowEffects(navController, selriRoViewModel)
    BackHandler(
        enabled = true,
        onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } }
    )

    // An empty string stands in for the code until Content is available.
    val totpCode: String = (withdrawStateHolder.value as? WithdrawState.Content)?.pendingTotpCode ?: ""

    // isProcessing and isError each repeat the Content cast, so both become false as soon as the
    // state leaves Content.
    VerificationCodeScreen(
        totpCode = totpCode,
        onTotpCodeChange = remember<(String) -> Unit>(selriRoViewModel) { selriRoViewModel::onTotpCodeChanged },
        onNext = remember<() -> Unit>(selriRoViewModel, withdrawStateHolder) {
            { selriRoViewModel.onTotpConfirmed(withdrawStateHolder.value) }
        },
        onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } },
        showBackground = false,
        requestFocus = true,
        isProcessing = (withdrawStateHolder.value as? WithdrawState.Content)?.isCreatingWithdrawal == true,
        isError = (withdrawStateHolder.value as? WithdrawState.Content)?.isPendingTotpCodeInvalid == true
    )
}
