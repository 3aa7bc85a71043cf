/*
 * Renders a reusable single-code verification screen whose texts, resend section and submit label
 * are chosen by the caller. It holds no state of its own: the code, countdown and flags come in as
 * parameters, and typing, resend, submit and back go out through callbacks. Optional sections
 * appear by condition: a header when header is not blank, an authenticator prompt and send row
 * when showResend is true, and a resend area only when onResend is supplied. Submission is allowed
 * once the code is six characters long and no submit is in progress.
 */
package app.verification

import app.R
import app.core.util.ValueFormat
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.OtpInput
import app.ui.components.SystemBarsEffect
import app.ui.components.SystemBarsMode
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
 * The title, subtitle and submitLabel defaults can come from string resources because default
 * arguments of a composable are evaluated in composable context.
 */
@Composable
fun CodeVerificationContent(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.code_verification_title),
    subtitle: String = stringResource(R.string.code_verification_subtitle),
    header: String = "",
    hint: String = "",
    submitLabel: String = stringResource(R.string.code_verification_submit),
    code: String,
    onCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    onResend: (() -> Unit)? = null,
    resendSeconds: Int = 0,
    isResending: Boolean = false,
    isInputEnabled: Boolean,
    showResend: Boolean = false,
    isSubmitting: Boolean,
    isError: Boolean
) {

    // Only the length is checked, so a prefilled six-character code enables submit even when
    // isInputEnabled is false.
    val isSixDigits = code.length == 6

    // Requests FullBleed system-bar mode through SystemBarsEffect whenever this content is
    // composed.
    SystemBarsEffect(SystemBarsMode.FullBleed)

    // Scrolling uses rememberScrollState, so the scroll position survives recomposition; it is
    // applied after the padding.
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimens.screenPadding)
        .verticalScroll(rememberScrollState())) {

        LabeledCard(
            text = title,
            secondaryText = subtitle,
            onIconClick = onBack,
            topPadding = 16.dp,
            bottomPadding = 20.dp
        )

        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        // hint is shown only together with a non-blank header, so a hint passed with a blank
        // header is not rendered.
        if (header.isNotBlank()) { Text(text = header, style = TextStyles.title); Spacer(modifier = Modifier.height(AppDimens.itemSpacing)); Text(text = hint, style = TextStyles.body) }

        // showResend does not control the resend link. It only adds the authenticator prompt and
        // the send row, while the link depends on onResend being non-null.
        if (showResend) {
            Text(text = stringResource(R.string.authenticator_code_hint), style = TextStyles.body)
            Spacer(modifier = Modifier.width(AppDimens.itemSpacing))
            Row(horizontalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing), verticalAlignment = Alignment.CenterVertically) {

                Image(painter = painterResource(R.drawable.ic_left_arrow_vector), contentDescription = stringResource(R.string.left_arrow_description), modifier = Modifier.size(AppDimens.iconSize), contentScale = ContentScale.Fit)
                Text(text = stringResource(R.string.send), color = AppColors.emphasisText, style = TextStyles.title)
            }
        }

        // Edits are dropped when isInputEnabled is false, so the field keeps showing the code it
        // was given. The same flag also sets alphanumeric, so an enabled field accepts letters and
        // a disabled one does not.
        OtpInput(code, { if (isInputEnabled) onCodeChange(it) }, modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp), isError = isError, alphanumeric = isInputEnabled)

        if (onResend != null) {
            Text(
                text = stringResource(R.string.resend_prompt),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp),
                color = AppColors.mutedText,
                textAlign = TextAlign.Start,
                style = TextStyles.body
            )
            // Example: resendSeconds 45 puts ValueFormat.formatMinutesAsClock(45) into
            // R.string.resend_code_in, and that text has no tap target. At zero or below, the
            // tappable resend label is shown instead.
            val resendTime = if (resendSeconds > 0) ValueFormat.formatMinutesAsClock(resendSeconds) else ""
            if (resendSeconds > 0) {
                Text(
                    text = stringResource(R.string.resend_code_in, resendTime),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.emphasisText,
                    style = TextStyles.body
                )
            } else {
                // Resend is dimmed and not tappable while a resend is in progress
                Text(
                    text = stringResource(R.string.resend_label),
                    modifier = Modifier.fillMaxWidth().alpha(if (isResending) 0.5f else 1.0f).then(
                        if (isResending) Modifier
                        else Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onResend)
                    ),
                    color = if (isResending) AppColors.disabledText else AppColors.actionText,
                    style = TextStyles.body
                )
            }
            Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
        }

        Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

        // onSubmit is passed straight through, and isError does not affect whether the button is
        // enabled, so an error state can still be submitted once six characters are present.
        ActionButton(
            text = submitLabel,
            onClick = onSubmit,
            modifier = Modifier.sentryTag("code-verification-submit"),
            enabled = isSixDigits && !isSubmitting,
            isSelected = isSubmitting,
            height = 50.dp,
            style = TextStyles.button
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
