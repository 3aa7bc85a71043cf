/*
 * Draws the passkey check as a single pager item: a title card, the email code field with its send
 * button, the authenticator code field and a continue button. Every value is read from
 * PasskeyChallengeUiState and every action leaves through a callback, so the composable keeps no
 * state of its own.
 */
package app.passkey.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.account.passkey.PasskeyChallengeUiState
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.SecondaryButton
import app.ui.components.SelectionField
import app.ui.components.renderPagerItem
import app.ui.theme.AppDimens
import com.lordavo.app.R

/**
 * The passkey action's check: a code sent by email (sent on request, then resendable after the
 * countdown) and the authenticator code, confirmed together.
 */
@Composable
fun TwoFactorContent(
    state: PasskeyChallengeUiState,
    onEmailCodeChange: (String) -> Unit,
    onTotpCodeChange: (String) -> Unit,
    onSendEmailCodeClicked: () -> Unit,
    onConfirmVerificationClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    renderPagerItem {
        // Status bar padding keeps the title card clear of the status bar, and 16 dp separates
        // each field and button.
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The card's icon is the way back and calls onBackClicked.
            LabeledCard(
                text = stringResource(R.string.tx_verification_title),
                secondaryText = stringResource(R.string.tx_verification_subtitle),
                onIconClick = onBackClicked,
            )
            // The field shows state.emailCode and sends each edit to onEmailCodeChange, so typed
            // text appears only once the state holds it.
            SelectionField(
                text = state.emailCode,
                onValueChange = onEmailCodeChange,
                label = stringResource(R.string.email_code_hint),
                error = if (state.isEmailCodeInvalid) stringResource(R.string.email_code_hint) else null,
                keyboardType = KeyboardType.Number,
            )
            // While the countdown is above 0, the button shows the seconds left and is disabled;
            // for example, 30 shows the resend text with "30". At 0 it offers to send the code,
            // unless a send is already in flight.
            SecondaryButton(
                text = if (state.emailResendSecondsRemaining > 0) {
                    stringResource(R.string.resend_code_in, state.emailResendSecondsRemaining.toString())
                } else {
                    stringResource(R.string.action_send_code)
                },
                onClick = onSendEmailCodeClicked,
                enabled = !state.isSendingEmailCode && state.emailResendSecondsRemaining == 0,
            )
            // The authenticator code works the same way as the email field and feeds
            // onTotpCodeChange.
            SelectionField(
                text = state.totpCode,
                onValueChange = onTotpCodeChange,
                label = stringResource(R.string.authenticator_code_hint),
                error = if (state.isTotpCodeInvalid) stringResource(R.string.authenticator_code_hint) else null,
                keyboardType = KeyboardType.Number,
            )
            // Continue is enabled only when no check is running and both codes hold non-blank
            // text. For example, "123456" with an empty authenticator code keeps it disabled.
            ActionButton(
                text = stringResource(R.string.button_continue),
                onClick = onConfirmVerificationClicked,
                enabled = !state.isVerifying && state.emailCode.isNotBlank() && state.totpCode.isNotBlank(),
            )
        }
    }
}
