/*
 * Lays out the sign-in form as one top-aligned column: a back button, a headline that closes the
 * flow, email and password fields fed from SignInState, then submit, passkey and sign-up actions.
 * Each user action goes out through a caller-supplied callback, so the composable keeps no state
 * of its own and only reads SignInState to show errors and enable buttons.
 */
package app.signin

import android.content.Context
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.components.ActionButton
import app.ui.components.PasswordTextField
import app.ui.components.SecondaryButton
import app.ui.components.SelectionField
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import signin.SignInState

/**
 * Typed text only appears once the caller writes it back into state.email or state.password, since
 * the fields show those values rather than their own.
 */
@Composable
fun SignInContent(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    state: SignInState,
    onInputChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onSubmitClick: () -> Unit,
    onPasskeyClick: (Context) -> Unit,
    onSecondaryClick: () -> Unit
) {
    // Read once here so the span style inside buildAnnotatedString and the later Text colors use
    // the same theme colors.
    val colorScheme = MaterialTheme.colorScheme
    // Taken during composition so the passkey click can hand a Context to onPasskeyClick, which
    // runs later, outside composition.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActionButton(
            onClick = onBackClick
        )

        // Title with multiple text styles
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.sign_in_headline))
                append(" ")
                // Only the link text gets the secondary color and underline; the clickable
                // modifier covers the whole Text, so a tap anywhere on the headline calls
                // onCloseClick.
                withStyle(style = SpanStyle(color = colorScheme.secondary, textDecoration = TextDecoration.Underline)) {
                    append(stringResource(R.string.sign_in_headline_link))
                }
                append(" ")
                append(stringResource(R.string.app_name))
            },
            modifier = Modifier.fillMaxWidth().clickable(onClick = onCloseClick),
            color = colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = TextStyles.headlineSmall,
        )

        Spacer(Modifier.height(AppDimens.spacing))

        // Every keystroke goes to onInputChanged; state.emailError, when set, is shown as this
        // field's error.
        SelectionField(
            text = state.email,
            onValueChange = onInputChanged,
            label = stringResource(R.string.bank_info_email_address),
            error = state.emailError,
            singleLine = true,
            keyboardType = KeyboardType.Email
        )

        Spacer(Modifier.height(AppDimens.fieldSpacing))

        // Password edits go to onAddressChanged, and state.passwordError is passed as the subtitle
        // shown with the field.
        PasswordTextField(
            value = state.password,
            onValueChange = onAddressChanged,
            placeholder = stringResource(R.string.bank_info_password),
            subtitle = state.passwordError
        )

        Spacer(Modifier.height(AppDimens.spacing))

        // The submit button is disabled only by isLoading.
        ActionButton(
            text = stringResource(R.string.sign_in),
            onClick = onSubmitClick,
            modifier = Modifier.sentryTag("sign-in-submit"),
            enabled = !state.isLoading
        )

        Spacer(modifier = Modifier.height(15.dp))

        // Disabled while either the passkey flow or the regular sign-in is loading, so the two
        // attempts can't start together; remember keeps one click lambda until onPasskeyClick or
        // context changes.
        SecondaryButton(
            text = stringResource(R.string.sign_in_passkey),
            modifier = Modifier
                .height(45.dp)
                .sentryTag("sign-in-passkey"),
            enabled = !state.isPasskeyLoading && !state.isLoading,
            onClick = remember(onPasskeyClick, context) { { onPasskeyClick(context) } },
        )

        Spacer(Modifier.height(AppDimens.sectionSpacing))

        // The sign-up link is plain clickable text with no enabled flag, so it stays tappable even
        // while loading.
        Text(
            text = stringResource(R.string.sign_up),
            modifier = Modifier.fillMaxWidth().clickable(onClick = onSecondaryClick),
            color = colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = TextStyles.headlineSmall
        )

        Spacer(Modifier.height(AppDimens.spacing))
    }
}
