package app.navigation.actions

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import app.verification.TwoFactorScreen
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * The email code (with the authenticator code where the challenge asks for both) of the sell flow
 * (AlraRexRoute.SellEmailVerification).
 */
class AlraRexFlowContent2(private val entry: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The view model is scoped to the sell flow entry on the back stack. The flow entry
        // is looked up again only when the entry changes; getBackStackEntry throws if
        // AlraRexFlow is absent from the back stack.
        val ownerEntry = remember(p2) { entry.getBackStackEntry<GraphRoute.AlraRexFlow>() }
        val viewModel: AlraRexViewModel = hiltViewModel(ownerEntry)
        val payoutState = viewModel.uiState.collectAsStateWithLifecycle().value as? PayoutState.Content
        // Nothing is drawn until the state is Content; any other state leaves the destination
        // empty.
        if (payoutState != null) {
            AlraRexEventsEffect(entry, viewModel)
            // Rebuilt only when the NavController instance changes, so recompositions keep the
            // same back callback.
            val onBack = remember(entry) { { entry.popBackStack(); Unit } }
            BackHandler(onBack = onBack)
            // The email, TOTP and resend callbacks are keyed only on the view model instance, so
            // new state snapshots reuse them.
            val emailCallback = remember(viewModel) { { code: String -> viewModel.onEmailCodeChanged(code) } }
            val totpCallback = remember(viewModel) { { code: String -> viewModel.onTotpCodeChanged(code) } }
            val resendCallback = remember(viewModel) { { viewModel.onEmailResendClicked() } }
            // The submit action captures payoutState, so it is rebuilt whenever the state
            // instance changes; a remembered one would act on an older snapshot.
            val submitCallback = remember(viewModel, payoutState) {
                { viewModel.submitTotpCode(payoutState.pendingTotpCode) }
            }
            val onDismiss = remember(entry) { { entry.popBackStack(); Unit } }
            // Codes, errors, resend permission and busy flags are read fresh from each Content
            // snapshot; only the callbacks are remembered.
            TwoFactorScreen(
                emailCode = payoutState.pendingEmailVerificationCode,
                twoFactorCode = payoutState.pendingTotpCode,
                isEmailCodeError = false,
                isTwoFactorCodeError = payoutState.isPendingTotpCodeInvalid,
                onCodeChange = emailCallback,
                onTwoFactorCodeChange = totpCallback,
                onSendCode = resendCallback,
                onVerify = submitCallback,
                onBack = onDismiss,
                resendSeconds = payoutState.emailResendSecondsRemaining,
                isCodeSent = payoutState.hasSentEmailCode,
                isResending = payoutState.isSendingEmailCode,
                isSubmitting = payoutState.isSubmitting,
            )
        }
    }
}
