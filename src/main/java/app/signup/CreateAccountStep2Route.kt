/*
 * Renders the second sign-up page, where the user sets a password, repeats it and accepts the
 * terms. Like the first page, it is a stateless composable fed from SignUpState, with each change
 * sent back through callbacks. It repeats the first page's back header and tappable help sentence,
 * then shows two password fields and a terms checkbox whose label carries an external link. An
 * optional terms-required message and a continue button follow. Whether the terms error shows and
 * whether a request is running are both read from state, never computed here.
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
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.R
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.CheckboxToggle
import app.ui.components.renderPagerItem
import app.ui.components.PasswordTextField
import app.ui.components.TabModifiers
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import signup.SignUpState

internal object CreateAccountStep2Route {
    @Composable
    fun show(
        state: SignUpState,
        onNameChanged: (String) -> Unit,
        onSurnameChanged: (String) -> Unit,
        onTermsToggled: (Boolean) -> Unit,
        onContinueClick: () -> Unit,
        onHelpClick: () -> Unit,
        onBackClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Unlike the first page, this page keeps no local state, so every visible change comes
        // from a new SignUpState.
        renderPagerItem(
            modifier = modifier,
        ) {
            // pagerState is the MaterialTheme color scheme. secondary colors both link spans,
            // onBackground colors the body text and error colors the terms message.
            val pagerState = MaterialTheme.colorScheme
            Column(
                modifier = TabModifiers.screenContent(Modifier).fillMaxWidth().padding(horizontal = AppDimens.screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LabeledCard(
                    text = stringResource(R.string.profile_progress),
                    onIconClick = onBackClick,
                )
                val loginLink = stringResource(R.string.create_account_login_link)
                // Taps anywhere on this sentence call onHelpClick. The styled span carries no link
                // annotation, unlike the terms link further down.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.create_account_step1_have_account))
                        append(" ")
                        val linkStyle =
                            SpanStyle(
                                color = pagerState.secondary,
                                textDecoration = TextDecoration.Underline,
                            )
                        // As on the first page, the returned index is popped in finally, so only
                        // loginLink gets the link style.
                        val pushedLinkStyle =
                            pushStyle(
                                linkStyle,
                            )
                        try {
                            append(loginLink)
                        } finally {
                            pop(pushedLinkStyle)
                        }
                        append(" ")
                        append(stringResource(R.string.create_account_step1_subtitle))
                    },
                    modifier = Modifier.clickable(onClick = onHelpClick).fillMaxWidth(),
                    color = pagerState.onBackground,
                    style = TextStyles.body,
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                // The error strings go in as subtitle, so the field shows whatever
                // state.passwordError holds. This page does not compare the two passwords itself.
                PasswordTextField(
                    value = state.password,
                    onValueChange = onNameChanged,
                    placeholder = stringResource(R.string.password_label),
                    subtitle = state.passwordError,
                )
                Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
                PasswordTextField(
                    value = state.confirmPassword,
                    onValueChange = onSurnameChanged,
                    placeholder = stringResource(R.string.password_repeat_label),
                    subtitle = state.confirmPasswordError,
                )
                Spacer(modifier = Modifier.height(AppDimens.blockSpacing))
                // Ticking or unticking hands the new Boolean to onTermsToggled. checked only
                // changes once the caller writes it back into state.policyAccepted.
                CheckboxToggle(
                    checked = state.policyAccepted,
                    onCheckedChange = onTermsToggled,
                    content = {
                        val termsText = stringResource(R.string.create_account_step2_terms).trim()
                        val termsLink = stringResource(R.string.create_account_step2_terms_link)
                        Text(
                            text = buildAnnotatedString {
                                // termsText was trimmed, so leading or trailing whitespace in the
                                // resource is dropped. Exactly one space then separates it from
                                // the link text.
                                append(termsText)
                                append(" ")
                                val linkStyle = SpanStyle(color = pagerState.secondary, textDecoration = TextDecoration.Underline)
                                // pushLink attaches a LinkAnnotation.Url with a fixed address,
                                // drawn with linkStyle. With no interaction listener, Compose
                                // opens it through the platform URI handler when tapped,
                                // separately from the checkbox callback.
                                val pushed = pushLink(LinkAnnotation.Url("https://portal.example/privacy-policy", TextLinkStyles(style = linkStyle)))
                                try {
                                    append(termsLink)
                                } finally {
                                    // Closing the link range in finally keeps it limited to
                                    // termsLink, even if append throws.
                                    pop(pushed)
                                }
                            },
                            style = TextStyles.bodySmall.copy(color = pagerState.onBackground),
                        )
                    },
                )
                // The message appears only while state.showTermsError is true. When it shows,
                // errorSpacing plus the text push the continue button further down.
                if (state.showTermsError) {
                    Spacer(modifier = Modifier.height(AppDimens.errorSpacing))
                    // errorIndent offsets the message from the start edge, and fillMaxWidth lets
                    // it wrap across the remaining width.
                    Text(
                        text = stringResource(R.string.create_account_step2_required),
                        modifier = Modifier.padding(start = AppDimens.errorIndent).fillMaxWidth(),
                        style = TextStyles.bodySmall,
                        color = pagerState.error,
                    )
                }
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                // enabled follows policyAccepted, so the button can only be pressed once the box
                // is ticked; a running request (state.isLoading) disables it too.
                ActionButton(
                    text = stringResource(R.string.button_continue),
                    onClick = onContinueClick,
                    modifier = Modifier.sentryTag("create-account-step2-continue"),
                    enabled = state.policyAccepted && !state.isLoading,
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
            }
        }
    }
}
