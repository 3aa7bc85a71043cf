package app.ui.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.OtpInput
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import signin.SecurityVerificationState

/**
 * Stateless screen: the typed code, its error and the loading flag all come from state, and every
 * edit or tap goes back through the callbacks.
 */
@Composable
fun showVerifyScreen(
    state: SecurityVerificationState,
    onCodeChange: (String) -> Unit,
    onVerify: () -> Unit,
    onBack: () -> Unit,
) {
    // Uses the same step as showPromptScreen, so both screens show the same position in the step
    // sequence.
    WelviRo(
        step = VerificationStep.STEP_3,
        onBack = onBack,
        title = stringResource(R.string.settings_title_two_factor_input),
        subtitle = stringResource(R.string.settings_authentication_desc),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.screen_security_two_factor_input_enter_otp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 5.dp),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Start,
            style = TextStyles.bodyLarge,
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_sms),
                contentDescription = stringResource(R.string.a_key),
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(R.string.screen_security_two_factor_input_key),
                color = AppColors.textSecondary,
                style = TextStyles.bodyLarge,
            )
        }

        // OTP Input
        OtpInput(
            text = state.code,
            onValueChange = onCodeChange,
            isError = state.codeError != null,
        )

        Spacer(modifier = Modifier.height(30.dp))

        // The sentryTag string names this button in Sentry events and must stay distinct from the
        // "next" tag on the prompt screen.
        ActionButton(
            text = stringResource(R.string.screen_security_two_factor_verify),
            onClick = onVerify,
            modifier = Modifier.sentryTag("verification-gate-2fa-verify"),
            isSelected = state.isLoading,
            style = TextStyles.titleLarge,
        )
    }
}
