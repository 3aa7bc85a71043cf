/*
 * Renders the verification code step in two phases chosen by codeSent. Before a code is sent it
 * shows a title, a line naming the email and a send button. Afterwards it shows a code field, a
 * notice, and then either a resend countdown or a tappable resend link, chosen by resendSeconds.
 * onSendCode serves both the first send and resends.
 */
package app.verification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.OtpInput
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun VerificationCodeSection(
    email: String,
    code: String,
    onCodeChange: (String) -> Unit,
    codeSent: Boolean,
    resendSeconds: Int,
    canSendCode: Boolean,
    onSendCode: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank email falls back to a string resource, so the line still names someone.
    val displayName = email.ifBlank { stringResource(2131953473) }
    Text(
        text = stringResource(2131953485),
        modifier = modifier.fillMaxWidth().padding(horizontal = 10.dp),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Start,
        style = TextStyles.subtitle,
    )
    Text(
        text = stringResource(2131953484, displayName),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
        color = AppColors.TextPrimary,
        textAlign = TextAlign.Start,
        style = TextStyles.label,
    )
    if (!codeSent) {
        // isSelected receives the inverse of canSendCode, so it is true exactly when sending is
        // not allowed; onClick is wired either way.
        ActionButton(
            text = "Send code",
            onClick = onSendCode,
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            isSelected = !canSendCode,
            height = 40.dp,
            style = TextStyles.button,
        )
        // Returning here means no code field or resend text appears before a code is sent.
        return
    }

    OtpInput(
        code,
        onCodeChange,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 20.dp),
        alphanumeric = true,
    )

    Text(
        text = stringResource(2131953479),
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.Red30D,
        textAlign = TextAlign.Start,
        style = TextStyles.label,
    )

    // When resendSeconds is zero or negative the label stays empty, but that case skips the
    // countdown and shows the resend link instead.
    val resendLabel = if (resendSeconds > 0) ValueFormat.formatMinutesAsClock(resendSeconds) else ""

    if (resendSeconds > 0) {
        Text(
            text = stringResource(2131953480, resendLabel),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.TextPrimary,
            style = TextStyles.label,
        )

        return
    }

    // Enabled resend text is white; disabled text uses a red tone and half opacity.
    val resendColor = if (canSendCode) AppColors.White else AppColors.RedD
    Text(
        text = stringResource(2131953477),
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (canSendCode) 1f else 0.5f)
            .then(
                if (!canSendCode) {
                    // An empty Modifier adds no click handler, so taps do nothing while resending
                    // is not allowed.
                    Modifier
                } else {
                    // No ripple on the resend action
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onSendCode,
                    )
                },
            ),
        color = resendColor,
        style = TextStyles.label,
    )
}
