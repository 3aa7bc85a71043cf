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
            EmailAndTotpCodeStep(
                entry, checkoutState.pendingEmailVerificationCode, checkoutState.pendingTotpCode,
                checkoutState.isPendingTotpCodeInvalid, checkoutState.emailResendSecondsRemaining,
                checkoutState.hasSentEmailCode, checkoutState.isSendingEmailCode, checkoutState.isSubmitting,
                emailCallback, totpCallback, resendCallback, submitCallback,
            )
        }
    }
}

/**
 * The step taking the email code and the authenticator code, which the buy and sell flows share:
 * back pops it.
 */
@Composable
fun EmailAndTotpCodeStep(
    entry: NavHostController,
    emailCode: String,
    totpCode: String,
    isTotpCodeInvalid: Boolean,
    resendSeconds: Int,
    isCodeSent: Boolean,
    isResending: Boolean,
    isSubmitting: Boolean,
    onEmailCodeChange: (String) -> Unit,
    onTotpCodeChange: (String) -> Unit,
    onResend: () -> Unit,
    onSubmit: () -> Unit,
) {
    // Rebuilt only when the NavController instance changes, so recompositions keep the
    // same back callback.
    val onBack = remember(entry) { { entry.popBackStack(); Unit } }
    BackHandler(onBack = onBack)
    // Codes, errors, resend permission and busy flags are read fresh from each snapshot; only the
    // callbacks are remembered.
    TwoFactorScreen(
        emailCode = emailCode,
        twoFactorCode = totpCode,
        isEmailCodeError = false,
        isTwoFactorCodeError = isTotpCodeInvalid,
        onCodeChange = onEmailCodeChange,
        onTwoFactorCodeChange = onTotpCodeChange,
        onSendCode = onResend,
        onVerify = onSubmit,
        onBack = onBack,
        resendSeconds = resendSeconds,
        isCodeSent = isCodeSent,
        isResending = isResending,
        isSubmitting = isSubmitting,
    )
}
