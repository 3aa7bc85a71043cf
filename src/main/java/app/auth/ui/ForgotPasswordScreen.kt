/*
 * Renders the forgot-password form as a stateless composable. It reads email, emailError and
 * isLoading from the passed state and reports edits, submit taps and back taps only through its
 * three callbacks, keeping no state of its own. Inside renderPagerItem it lays out a top-aligned,
 * horizontally centered column: a back banner, a step line, the email field and the send button.
 * The field's text comes from state.email on each composition.
 */
package app.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import app.R
import app.forgotpassword.state.ForgotPasswordState
import app.ui.components.ActionButton
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.components.LabeledCard
import app.ui.components.renderPagerItem
import app.ui.components.SelectionField
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag

/**
 * Full-screen forgot-password form.
 *
 * @param state Current [ForgotPasswordState].
 * @param onEmailChange Emitted when the email field value changes.
 * @param onSubmit Triggered when the reset button is tapped.
 * @param onBack Triggered when the top banner is tapped.
 */
@Composable
fun ForgotPasswordScreen(
    state: ForgotPasswordState,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    renderPagerItem(modifier = modifier) {
        // The scheme is read once so that the highlighted span in the step line and the Text that
        // shows it use the same colors.
        val colors = MaterialTheme.colorScheme
        // statusBarsPadding comes first in the chain, so the status-bar inset is added before the
        // full width and the horizontal screen padding are applied.
        Column(
            modifier = Modifier.statusBarsPadding().fillMaxWidth().padding(horizontal = AppDimens.pScreen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabeledCard(
                text = stringResource(R.string.scroll_cd_back),
                secondaryText = stringResource(R.string.auth_back_to_login),
                onIconClick = onBack,
                bottomPadding = AppDimens.spaceSection
            )
            // Builds one string from three resources joined by single spaces. Only the middle send
            // label gets its own span color (secondary). The step index and reset text take
            // onBackground from the Text below.
            val steps = buildAnnotatedString {
                append(stringResource(R.string.flow_step_index))
                append(" ")
                withStyle(SpanStyle(color = colors.secondary)) {
                    append(stringResource(R.string.auth_forgot_send))
                }
                append(" ")
                append(stringResource(R.string.flow_step_reset))
            }
            Text(
                text = steps,
                color = colors.onBackground,
                style = TextStyles.body
            )
            Spacer(Modifier.height(AppDimens.spaceSubsection))
            // The error value is passed straight from state.emailError.
            SelectionField(
                text = state.email,
                onValueChange = onEmailChange,
                label = stringResource(R.string.auth_email_label),
                singleLine = true,
                error = state.emailError,
                keyboardType = KeyboardType.Email
            )
            Spacer(Modifier.height(AppDimens.spaceSeparator))
            // The button is disabled while state.isLoading is true, so repeated taps cannot submit
            // again during a running request. The sentryTag gives the button a fixed name in
            // Sentry's Compose tracking.
            ActionButton(
                text = stringResource(R.string.auth_forgot_send),
                onClick = onSubmit,
                modifier = Modifier.sentryTag("forgot-password-send"),
                enabled = !state.isLoading
            )
        }
    }
}
