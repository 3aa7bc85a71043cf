package app.selriro.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.verification.CodeVerificationContent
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
        navController.getBackStackEntry<GraphRoute.SelriRoFlow>()
    }
    val selriRoViewModel: SelriRoViewModel = hiltViewModel(backStackEntry)
    // The early return renders nothing and registers no flow effects until the state is Content,
    // because the inline let returns from the whole composable.
    val withdrawState = selriRoViewModel.withdrawState.collectAsStateWithLifecycle().value.let {
        if (it !is WithdrawState.Content) {
            return
        } else {
            it
        }
    }


    SelriRoFlowEffects(navController, selriRoViewModel)
    // Confirm captures the state of this composition. Remembering on withdrawState rebuilds it on
    // every change, so the codes it confirms are current. Only invalid TOTP input is flagged;
    // isError stays false.
    CodeVerificationContent(
        modifier = null,
        emailCode = withdrawState.pendingEmailVerificationCode,
        totpCode = withdrawState.pendingTotpCode,
        isError = false,
        isInputInvalid = withdrawState.isPendingTotpCodeInvalid,
        onEmailCodeChange = remember<(String) -> Unit>(selriRoViewModel) { selriRoViewModel::storePendingEmailCode },
        onTotpCodeChange = remember<(String) -> Unit>(selriRoViewModel) { selriRoViewModel::onTotpCodeChanged },
        onResend = remember<() -> Unit>(selriRoViewModel) { selriRoViewModel::onEmailResendClicked },
        onConfirmClick = remember<() -> Unit>(selriRoViewModel, withdrawState) {
            { selriRoViewModel.onEmailCodeConfirmed(withdrawState) }
        },
        onBackClicked = remember<() -> Unit>(navController) { { navController.popBackStack() } },
        resendSecondsRemaining = withdrawState.emailResendSecondsRemaining,
        hasSentEmailCode = withdrawState.hasSentEmailCode,
        isSendingEmailCode = withdrawState.isSendingEmailCode,
        isSubmitting = withdrawState.isCreatingWithdrawal
    )
}
