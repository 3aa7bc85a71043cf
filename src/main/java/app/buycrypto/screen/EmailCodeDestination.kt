package app.buycrypto.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkout.CheckoutState
import app.verification.TwoFactorScreen
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Buy-crypto flow destination for entering the email and TOTP codes.
 */
internal class EmailCodeDestination(private val entry: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack. The flow entry
        // is looked up again only when the entry changes; getBackStackEntry throws if
        // BuyCryptoFlow is absent from the back stack.
        val ownerEntry = remember(p2) { entry.getBackStackEntry<GraphRoute.BuyCryptoFlow>() }
        val viewModel: BuyCryptoViewModel = hiltViewModel(ownerEntry)
        val checkoutState = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
        // Nothing is drawn until the state is Content; any other state leaves the destination
        // empty.
        if (checkoutState != null) {
            BuyCryptoEventsEffect(entry, viewModel)
            // Rebuilt only when the NavController instance changes, so recompositions keep the
            // same back callback.
            val onBack = remember(entry) { { entry.popBackStack(); Unit } }
            BackHandler(onBack = onBack)
            // The email, TOTP and resend callbacks are keyed only on the view model instance, so
            // new state snapshots reuse them.
            val emailCallback = remember(viewModel) { { code: String -> viewModel.onEmailCodeChanged(code) } }
            val totpCallback = remember(viewModel) { { code: String -> viewModel.onTotpCodeChanged(code) } }
            val resendCallback = remember(viewModel) { { viewModel.onEmailResendClicked() } }
            // The submit action captures checkoutState, so it is rebuilt whenever the state
            // instance changes; a remembered one would act on an older snapshot.
            val submitCallback = remember(viewModel, checkoutState) {
                { viewModel.submitTotpCode(checkoutState.pendingTotpCode) }
            }
            val onDismiss = remember(entry) { { entry.popBackStack(); Unit } }
            // Codes, errors, resend permission and busy flags are read fresh from each Content
            // snapshot; only the callbacks are remembered.
            TwoFactorScreen(
                emailCode = checkoutState.pendingEmailVerificationCode,
                twoFactorCode = checkoutState.pendingTotpCode,
                isEmailCodeError = false,
                isTwoFactorCodeError = checkoutState.isPendingTotpCodeInvalid,
                onCodeChange = emailCallback,
                onTwoFactorCodeChange = totpCallback,
                onSendCode = resendCallback,
                onVerify = submitCallback,
                onBack = onDismiss,
                resendSeconds = checkoutState.emailResendSecondsRemaining,
                isCodeSent = checkoutState.hasSentEmailCode,
                isResending = checkoutState.isSendingEmailCode,
                isSubmitting = checkoutState.isSubmitting,
            )
        }
    }
}
