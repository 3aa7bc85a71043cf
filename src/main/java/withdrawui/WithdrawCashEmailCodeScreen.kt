package withdrawui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.filter.WithdrawCashUiState
import app.verification.CodeVerificationContent

/**
 * The email-code step of the withdraw-cash flow: the code sent with the withdrawal's two-factor
 * challenge, its resend countdown, and the continue action.
 */
@Composable
fun WithdrawCashEmailCodeScreen(
    state: WithdrawCashUiState,
    onBack: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onResend: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier?,
) {
    CodeVerificationContent(
        modifier = modifier ?: Modifier,
        code = state.emailCode,
        onCodeChange = onCodeChanged,
        onSubmit = onContinue,
        onBack = onBack,
        onResend = onResend,
        resendSeconds = state.emailResendSecondsRemaining,
        isResending = state.isSendingEmailCode,
        isInputEnabled = !state.isSubmitting,
        showResend = true,
        isSubmitting = state.isSubmitting || state.isPreparingTransactionVerification,
        isError = false,
    )
}
