/*
 * Renders a centered sign-in form from a SignInState and reports every user action through
 * callbacks, keeping no state of its own. The caller owns the state. Edits leave through
 * onEmailChange and onCodeChange, and the fields only show new text once the caller passes back an
 * updated state. The verify button calls onVerifyClick and is disabled while the state reports
 * loading. A separate text link calls onContinueClick.
 */
package app.signup

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.R
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.PasswordTextField
import app.ui.components.SelectionField
import app.ui.components.renderPagerItem
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import signin.SignInState

@Composable
fun EmailVerificationScreen(
    state: SignInState,
    onEmailChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onVerifyClick: () -> Unit,
    onContinueClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    renderPagerItem(modifier = modifier) {
        Column(
            modifier = Modifier.statusBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = AppDimens.pageHorizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header's icon click goes to onBackClick, so this card also acts as back
            // navigation.
            LabeledCard(
                text = stringResource(R.string.signin_email_verified_title),
                secondaryText = stringResource(R.string.signin_email_verified_description),
                onIconClick = onBackClick
            )
            Spacer(modifier = Modifier.height(AppDimens.xl))

            // Validation messages come ready-made from state.emailError. This screen does no
            // checking itself.
            SelectionField(
                text = state.email,
                onValueChange = onEmailChange,
                label = stringResource(R.string.signin_email_label),
                required = true,
                error = state.emailError,
                singleLine = true,
                keyboardType = KeyboardType.Email
            )
            Spacer(modifier = Modifier.height(AppDimens.m))
            // The field shows state.password but reports edits through onCodeChange. The text of
            // passwordError is shown as the subtitle under it.
            PasswordTextField(
                value = state.password,
                onValueChange = onCodeChange,
                placeholder = stringResource(R.string.signin_password_label),
                subtitle = state.passwordError
            )
            Spacer(modifier = Modifier.height(AppDimens.xl))

            // Disabled while state.isLoading is true, so repeated taps cannot fire onVerifyClick
            // again during loading. The sentryTag gives the button a stable name in Sentry's
            // Compose tracking.
            ActionButton(
                text = stringResource(R.string.common_continue),
                onClick = onVerifyClick,
                modifier = Modifier.sentryTag("email-verified-login"),
                enabled = !state.isLoading
            )
            Spacer(modifier = Modifier.height(AppDimens.l))

            // This link is a plain clickable Text with no enabled flag. Unlike the button above,
            // it still fires onContinueClick while the state is loading.
            Text(
                text = stringResource(R.string.signin_verify_account),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onContinueClick),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = TextStyles.titleMedium
            )
            // The trailing spacer keeps a gap below the link inside the vertically centered
            // column.
            Spacer(modifier = Modifier.height(AppDimens.xl))
        }
    }
}
