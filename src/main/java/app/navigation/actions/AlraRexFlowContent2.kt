package app.navigation.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import app.buycrypto.screen.EmailAndTotpCodeStep
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * The email code (with the authenticator code where the challenge asks for both) of the sell flow
 * (AlraRexRoute.SellEmailVerification), on the step the buy flow shows too.
 */
class AlraRexFlowContent2(private val entry: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The view model is scoped to the sell flow entry on the back stack.
        val ownerEntry = remember(p2) { entry.getBackStackEntry<GraphRoute.AlraRexFlow>() }
        val viewModel: AlraRexViewModel = hiltViewModel(ownerEntry)
        val payoutState = viewModel.uiState.collectAsStateWithLifecycle().value as? PayoutState.Content
        // Nothing is drawn until the state is Content.
        if (payoutState != null) {
            AlraRexEventsEffect(entry, viewModel)
            EmailAndTotpCodeStep(
                entry, payoutState.pendingEmailVerificationCode, payoutState.pendingTotpCode,
                payoutState.isPendingTotpCodeInvalid, payoutState.emailResendSecondsRemaining,
                payoutState.hasSentEmailCode, payoutState.isSendingEmailCode, payoutState.isSubmitting,
                viewModel::onEmailCodeChanged, viewModel::onTotpCodeChanged, viewModel::onEmailResendClicked,
                remember(viewModel, payoutState) { { viewModel.submitTotpCode(payoutState.pendingTotpCode) } },
            )
        }
    }
}
