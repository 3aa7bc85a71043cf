/*
 * Renders the email-code step of the SelriRo flow through TwoFactorScreen, reading WithdrawState
 * from the view model that all steps of the flow share. Nothing is shown until the state is
 * Content. From then on, every field and flag on the screen comes from that Content snapshot, and
 * every user action is forwarded to the view model, which owns all of the state.
 */
package app.selriro.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.verification.TwoFactorScreen
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun SelriRoEmailDestination(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // The view model is scoped to the send crypto flow graph, shared by all of its steps.
    val backStackEntry: NavBackStackEntry = remember(navBackStackEntry) {
        // getBackStackEntry throws if no SelriRoFlow entry is on the back stack, so this
        // destination must only be reached inside that graph.
        navController.getBackStackEntry<GraphRoute.SelriRoFlow>()
    }
    val selriRoViewModel: SelriRoViewModel = hiltViewModel(backStackEntry)
    val withdrawState = selriRoViewModel.withdrawState.collectAsStateWithLifecycle().value.let {
        if (it !is WithdrawState.Content) {
            // This early return also skips SelriRoFlowEffects, so the flow's effects are not
            // active on this step until Content arrives.
            return
        } else {
            it
        }
    }


    SelriRoFlowEffects(navController, selriRoViewModel)
    // Only the TOTP field can show an error here, because isEmailCodeError is fixed to false.
    // onVerify is keyed on withdrawState, so it is rebuilt on each new state and always confirms
    // with the latest snapshot.
    TwoFactorScreen(
        emailCode = withdrawState.pendingEmailVerificationCode,
        twoFactorCode = withdrawState.pendingTotpCode,
        isEmailCodeError = false,
        isTwoFactorCodeError = withdrawState.isPendingTotpCodeInvalid,
        onCodeChange = remember<(String) -> Unit>(selriRoViewModel) { selriRoViewModel::storePendingEmailCode },
        onTwoFactorCodeChange = remember<(String) -> Unit>(selriRoViewModel) { selriRoViewModel::onTotpCodeChanged },
        onSendCode = remember<() -> Unit>(selriRoViewModel) { selriRoViewModel::onEmailResendClicked },
        onVerify = remember<() -> Unit>(selriRoViewModel, withdrawState) {
            { selriRoViewModel.onEmailCodeConfirmed(withdrawState) }
        },
        onBack = remember<() -> Unit>(navController) { { navController.popBackStack() } },
        resendSeconds = withdrawState.emailResendSecondsRemaining,
        isCodeSent = withdrawState.hasSentEmailCode,
        isResending = withdrawState.isSendingEmailCode,
        isSubmitting = withdrawState.isCreatingWithdrawal
    )
}
