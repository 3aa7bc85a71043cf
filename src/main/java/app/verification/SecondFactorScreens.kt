/*
 * Two screens of an operation's second factor. The prompt stacks a top bar whose back goes to
 * onBackClicked, the challenge's subtitle and, when there is a next step, a continue button. The
 * code screen hands the authenticator code and its callbacks on to CodeVerificationContent, which
 * draws the input and its submit.
 */
package app.verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.ScreenTopBar
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * The choice of an operation's second factor: what the challenge asks for ([subtitle]) and, when
 * there is a next step, the way on to it.
 */
@Composable
internal fun ShowPermissionPrompt(
    onBackClicked: () -> Unit,
    onEmailCodeChange: (String) -> Unit,
    onContinueClicked: () -> Unit,
    isSubmitting: Boolean,
    showSecondFactorSection: Boolean,
    subtitle: String,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ScreenTopBar(title = stringResource(R.string.tx_verification_title), onBack = onBackClicked)
        Text(text = subtitle, style = TextStyles.bodyMedium)
        // Without a next step the prompt offers no way forward, only the back of the top bar.
        if (showSecondFactorSection) {
            // Disabled while isSubmitting, so the step cannot be started again before the running
            // one ends.
            ActionButton(text = stringResource(R.string.code_verification_submit), onClick = onContinueClicked, enabled = !isSubmitting)
        }
    }
}

/** The authenticator code of an operation, on a screen of its own. */
@Composable
fun VerificationCodeScreen(
    totpCode: String,
    onTotpCodeChange: (String) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    showBackground: Boolean,
    requestFocus: Boolean,
    isProcessing: Boolean,
    isError: Boolean,
) {
    // One flag drives two states: while isProcessing the code cannot be edited and the submit
    // shows as busy. isError passes through unchanged.
    CodeVerificationContent(
        code = totpCode,
        onCodeChange = onTotpCodeChange,
        onSubmit = onNext,
        onBack = onBack,
        isInputEnabled = !isProcessing,
        isSubmitting = isProcessing,
        isError = isError,
    )
}
