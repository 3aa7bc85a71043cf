/*
 * Renders the permission prompt for the SelriRo flow and decides what comes after it.
 * TwoFactorPolicy.resolve takes the pending transaction's primary and required methods and returns
 * a next step. That step then drives three things: the subtitle, whether the second-factor section
 * appears, and where Continue navigates. Unlike the email step, this screen still renders when the
 * state is not Content, and then treats the next step as null.
 */
package app.selriro.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.verification.ShowPermissionPrompt
import app.verification.twofactor.AlraRexNextStep
import app.verification.twofactor.TwoFactorPolicy
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun SelriRoEmailTotpDestination(
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // The view model is scoped to the send crypto flow graph, shared by all of its steps.
    val backStackEntry: NavBackStackEntry = remember(navBackStackEntry) {
        navController.getBackStackEntry<GraphRoute.SelriRoFlow>()
    }
    val selriRoViewModel: SelriRoViewModel = hiltViewModel(backStackEntry)
    // A safe cast gives null for any non-Content state, and the null carries through to nextStep
    // and the isSubmitting flags below.
    val withdrawState = selriRoViewModel.withdrawState.collectAsStateWithLifecycle().value as? WithdrawState.Content
    val nextStep: AlraRexNextStep? = withdrawState?.let {
        TwoFactorPolicy.resolve(it.pendingTransactionPrimaryMethods, it.pendingTransactionRequiredMethods).nextStep
    }

    SelriRoFlowEffects(navController, selriRoViewModel)
    // The prompt reports submitting while either a withdrawal is being created or an email code is
    // being sent. Continue is keyed on nextStep, so it always navigates to the most recently
    // resolved step.
    ShowPermissionPrompt(
        onBackClicked = remember<() -> Unit>(navController) { { navController.popBackStack() } },
        onEmailCodeChange = remember<(String) -> Unit>(selriRoViewModel) {
            { code -> selriRoViewModel.storePendingEmailCode(code) }
        },
        onContinueClicked = remember<() -> Unit>(nextStep, navController) {
            { navController.navigateToNextStep(nextStep) }
        },
        isSubmitting = withdrawState?.isCreatingWithdrawal == true || withdrawState?.isSendingEmailCode == true,
        showSecondFactorSection = nextStep != null,
        subtitle = when (nextStep) {
            AlraRexNextStep.Passkey -> stringResource(2131953308)
            // A null step shares the EmailAndTotp subtitle, so this text also appears while the
            // state is not yet Content.
            AlraRexNextStep.EmailAndTotp, null -> stringResource(2131953300)
        }
    )
}
