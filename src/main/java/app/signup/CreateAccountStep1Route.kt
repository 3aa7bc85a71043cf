/*
 * Renders the first sign-up page as a stateless composable: each field value and error is read
 * from SignUpState, and each edit or tap is handed back through a callback, so the caller owns all
 * sign-up data. The only local state is whether the phone country picker is open. The phone
 * field's lambda sets that state to true, and the picker's dismiss sets it back to false, while a
 * chosen country goes straight to onCountrySelected. The page stacks a back header, a tappable
 * help sentence, five input fields and a next button inside renderPagerItem.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import app.R
import phone.PhoneCountries
import phone.PhoneCountry
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.renderPagerItem
import app.ui.components.TabModifiers
import app.ui.components.phoneField
import app.ui.components.SelectionField
import app.ui.components.showTextTabs
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag
import signup.SignUpState

internal object CreateAccountStep1Route {
    @Composable
    fun show(
        state: SignUpState,
        onEmailChanged: (String) -> Unit,
        onPasswordChanged: (String) -> Unit,
        onConfirmChanged: (String) -> Unit,
        onReferralChanged: (String) -> Unit,
        onCountrySelected: (PhoneCountry) -> Unit,
        onPhoneChanged: (String) -> Unit,
        onContinueClick: () -> Unit,
        onHelpClick: () -> Unit,
        onBackClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Held with remember, so it survives recomposition but starts closed again whenever this
        // composable leaves and re-enters composition. SignUpState does not track it.
        var countryPickerOpen by remember { mutableStateOf(false) }
        // Called before and outside renderPagerItem, so the picker is not inside the page's
        // Column. It gets the full PhoneCountries.all list and state.phoneCountry as the current
        // selection.
        showTextTabs(
            expanded = countryPickerOpen,
            onDismiss = { countryPickerOpen = false },
            tabs = PhoneCountries.all,
            selection = state.phoneCountry,
            onSelect = onCountrySelected,
        )

        renderPagerItem(
            modifier = modifier,
        ) {
            // pagerState is the MaterialTheme color scheme. Its secondary color styles the link
            // span, and onBackground colors the rest of the sentence.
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
                // Taps anywhere on this sentence, not just on the underlined words, call
                // onHelpClick, because clickable is on the whole Text. The span only changes how
                // the words look.
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.create_account_step1_have_account))
                        append(" ")
                        val linkStyle =
                            SpanStyle(
                                color = pagerState.secondary,
                                textDecoration = TextDecoration.Underline,
                            )
                        // pushStyle returns the index of the pushed style. Popping that index
                        // closes it and any style pushed after it, so only loginLink gets the
                        // secondary color and underline.
                        val pushedLinkStyle =
                            pushStyle(
                                linkStyle,
                            )
                        // The finally keeps the builder's style stack balanced even if append
                        // throws, so the space and subtitle appended afterwards are never
                        // underlined.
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
                // Two spacers in a row add up. For example, a headerSpacing of 8 dp and a
                // sectionSpacing of 16 dp give a 24 dp gap before the first field.
                Spacer(modifier = Modifier.height(AppDimens.headerSpacing))
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
                // required and error are passed straight from state, and this page does no
                // validation itself. An error text shows only once the state holder sets
                // firstNameError.
                SelectionField(
                    text = state.firstName,
                    onValueChange = onEmailChanged,
                    label = stringResource(R.string.first_name_label),
                    required = true,
                    error = state.firstNameError,
                    capitalization = KeyboardCapitalization.Words,
                )
                Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
                SelectionField(
                    text = state.lastName,
                    onValueChange = onPasswordChanged,
                    label = stringResource(R.string.last_name_label),
                    required = true,
                    error = state.lastNameError,
                    capitalization = KeyboardCapitalization.Words,
                )
                Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
                // KeyboardType.Email only changes the soft keyboard layout; it does not check the
                // entered text.
                SelectionField(
                    text = state.email,
                    onValueChange = onConfirmChanged,
                    label = stringResource(R.string.email_label),
                    required = true,
                    error = state.emailError,
                    keyboardType = KeyboardType.Email,
                )

                Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
                // Shows state.phoneCountry next to state.phoneNationalDigits. The lambda given
                // here as onDismiss is the only place that sets countryPickerOpen to true.
                phoneField(
                    country = state.phoneCountry,
                    value = state.phoneNationalDigits,
                    onValueChange = onReferralChanged,
                    onDismiss = { countryPickerOpen = true },
                    error = state.phoneError,
                )
                Spacer(modifier = Modifier.height(AppDimens.fieldSpacing))
                // Passes required = false and no error, so this field never shows an error message
                // on this page.
                SelectionField(
                    text = state.referralCode,
                    onValueChange = onPhoneChanged,
                    label = stringResource(R.string.create_account_step1_referral),
                    required = false,
                )
                Spacer(modifier = Modifier.height(AppDimens.blockSpacing))
                // No enabled argument is given, so the button is enabled or not by ActionButton's
                // own default. sentryTag names it for Sentry's Compose instrumentation.
                ActionButton(
                    text = stringResource(R.string.button_next),
                    onClick = onContinueClick,
                    modifier = Modifier.sentryTag("create-account-step1-next"),
                )
                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))
            }
        }
    }
}
