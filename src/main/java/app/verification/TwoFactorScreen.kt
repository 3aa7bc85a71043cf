/*
 * Renders a two-step verification screen that asks for an emailed code and an authenticator code,
 * built entirely from parameters supplied by the caller. The caller owns all state: it passes in
 * the code strings, error flags, countdown and progress flags, and receives edits and actions
 * through the callbacks. The email section starts as a single send button and switches to a code
 * field with a resend link only once isCodeSent is true. The verify button stays disabled until a
 * code has been sent, both codes are six characters long, and no submission is running.
 */
package app.verification

import app.R
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.OtpInput
import app.ui.components.scrollableScreen
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier.sentryTag

/**
 * The function keeps no state of its own, so the countdown and the flags change what is shown only
 * when the caller recomposes it with new values.
 */
@Composable
fun TwoFactorScreen(
    modifier: Modifier = Modifier,
    emailCode: String,
    twoFactorCode: String,
    isEmailCodeError: Boolean,
    isTwoFactorCodeError: Boolean,
    onCodeChange: (String) -> Unit,
    onTwoFactorCodeChange: (String) -> Unit,
    onSendCode: () -> Unit,
    onVerify: () -> Unit,
    onBack: () -> Unit,
    resendSeconds: Int,
    isCodeSent: Boolean,
    isResending: Boolean,
    isSubmitting: Boolean
) {
    // Example: with isCodeSent true, emailCode "A1B2C3", twoFactorCode "123456" and isSubmitting
    // false, this is true. A five-character code in either field, or a running submission, makes
    // it false. Only the length is checked, so OtpInput decides which characters can appear.
    val canSubmit = isCodeSent && emailCode.length == 6 && twoFactorCode.length == 6 && !isSubmitting

    // scrollableScreen is applied to the caller's modifier before width and padding, so the whole
    // column scrolls as one unit.
    Column(
        modifier = modifier.scrollableScreen().fillMaxWidth().padding(horizontal = AppDimens.screenPadding)
    ) {

        LabeledCard(
            text = stringResource(R.string.tx_verification_title),
            secondaryText = stringResource(R.string.tx_verification_subtitle),
            onIconClick = onBack,
            topPadding = 16.dp,
            bottomPadding = 20.dp
        )

        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        Text(text = "Email Verification", style = TextStyles.title)
        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))
        Text(text = stringResource(R.string.email_code_hint), style = TextStyles.body)

        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))

        // Before a code is sent there is no email field to type into, which is why canSubmit also
        // requires isCodeSent.
        if (!isCodeSent) {
            // The same onSendCode callback serves both this first send and the later resend link.
            ActionButton(
                text = "Send code",
                onClick = onSendCode,
                modifier = Modifier.padding(horizontal = 20.dp),
                height = 40.dp,
                style = TextStyles.button,
            )
        } else {
            // alphanumeric = true lets the email code contain letters, unlike the authenticator
            // field further down.
            OtpInput(emailCode, onCodeChange, modifier = Modifier.fillMaxWidth(), isError = isEmailCodeError, alphanumeric = true)
            Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
            Text(
                text = stringResource(R.string.resend_prompt),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.mutedText,
                textAlign = TextAlign.Start,
                style = TextStyles.body
            )
            // Example: with resendSeconds 90 the label reads "Resend code in" followed by
            // ValueFormat.formatMinutesAsClock(90). At zero or below it is just "Resend" and no
            // time is formatted.
            val resendTime = if (resendSeconds > 0) ValueFormat.formatMinutesAsClock(resendSeconds) else ""
            val resendText = if (resendSeconds > 0) "Resend code in $resendTime" else "Resend"
            // Resend is tappable only when no resend is running and the countdown is over
            val isResendEnabled = !isResending && resendSeconds <= 0
            // When resend is disabled the clickable modifier is left out entirely, and the
            // clickable has no indication, so taps give no ripple. Alpha dims the text only while
            // resending, while the colour greys it out during the countdown as well.
            Text(
                text = resendText,
                modifier = Modifier.fillMaxWidth().alpha(if (isResending) 0.5f else 1.0f).then(
                    if (isResendEnabled) Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onSendCode)
                    else Modifier
                ),
                color = if (isResendEnabled) AppColors.actionText else AppColors.disabledText,
                style = TextStyles.body
            )
        }
        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
        Text(text = "2FA Verification", style = TextStyles.title)
        Spacer(modifier = Modifier.height(AppDimens.titleSpacing))
        Text(text = stringResource(R.string.authenticator_code_hint), style = TextStyles.body)

        Spacer(modifier = Modifier.height(AppDimens.itemSpacing))

        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(R.drawable.ic_left_arrow_vector), contentDescription = null, modifier = Modifier.size(AppDimens.iconSize), contentScale = ContentScale.Fit)
            Text(text = stringResource(R.string.send), color = AppColors.emphasisText, style = TextStyles.title)
        }
        Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))

        // This field accepts digits only, and its edits go to onTwoFactorCodeChange, kept separate
        // from the email code's onCodeChange.
        OtpInput(twoFactorCode, onTwoFactorCodeChange, modifier = Modifier.fillMaxWidth(), isError = isTwoFactorCodeError, alphanumeric = false)

        Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))

        // isSelected follows isSubmitting, so the button can show its busy look while enabled is
        // false. sentryTag gives the button a fixed name for Sentry's Compose instrumentation.
        ActionButton(
            text = "Verify & Confirm",
            onClick = onVerify,
            modifier = Modifier.sentryTag("tx-2fa-verify"),
            enabled = canSubmit,
            isSelected = isSubmitting,
            height = 50.dp,
            style = TextStyles.button
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
