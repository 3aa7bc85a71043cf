/*
 * Builds a scrollable column of account detail rows for the passkey autofill screen. The column
 * starts with a message card, then a profile entry, then one titled row per account field. Each
 * row shows the field's current value, or a localized fallback when the account or the value is
 * missing or blank. The function keeps no state of its own and passes every tap straight to the
 * matching callback from the caller.
 */
package account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.AccountHomeSnapshot
import app.ui.components.MessageCard
import app.ui.components.PickerButtons
import app.ui.components.TabModifiers
import app.ui.theme.AppDimens
import com.lordavo.app.R.string as RString

@Composable
fun PasskeyForm(
    account: AccountHomeSnapshot?,
    autofillEnabled: Boolean,
    onProfile: () -> Unit,
    onDisplayName: () -> Unit,
    onPhone: () -> Unit,
    onTimeZone: () -> Unit,
    onCountry: () -> Unit,
    onState: () -> Unit,
    onCity: () -> Unit,
    onAddress1: () -> Unit,
    onAddress2: () -> Unit,
    onPasskey: () -> Unit,
) {
    // One localized fallback string is shared by every row below, so a null account shows this
    // same text in each of them.
    val missing = stringResource(RString.systemtools_unknown)
    // Whatever autofillEnabled is, the result is the same: a non-blank display name, or the
    // fallback. When autofillEnabled is false and account is null, takeIf yields null and the
    // outer elvis gives the fallback. When account is null in the other path, the inner elvis also
    // gives the fallback.
    val displayName = autofillEnabled.takeIf { it || account != null }?.let {
        account?.displayName?.takeUnless { value -> value.isBlank() } ?: missing
    } ?: missing
    // A null account, a null field and a blank field all show the fallback. For example, a phone
    // of "  " shows the unknown text rather than an empty subtitle.
    val phone = account?.phone?.takeUnless { it.isBlank() } ?: missing
    val timeZone = account?.timeZoneDisplay?.takeUnless { it.isBlank() } ?: missing
    val country = account?.countryName?.takeUnless { it.isBlank() } ?: missing
    val state = account?.state?.takeUnless { it.isBlank() } ?: missing
    val city = account?.city?.takeUnless { it.isBlank() } ?: missing
    val address1 = account?.address1?.takeUnless { it.isBlank() } ?: missing
    val address2 = account?.address2?.takeUnless { it.isBlank() } ?: missing

    // The scroll state is remembered, so the scroll position survives recomposition. It is handed
    // to TabModifiers together with the full-width modifier before the horizontal padding is
    // added.
    Column(
        modifier = TabModifiers.applyInsets(Modifier.fillMaxWidth(), rememberScrollState())
            .padding(horizontal = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.contentSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The card's action is wired to onPasskey, so that is how the passkey flow starts from
        // this screen.
        MessageCard(
            message = stringResource(RString.autofill_passkey_desc),
            actionIcon = onPasskey,
            bottomPadding = AppDimens.contentSpacing,
        )
        PickerButtons.IconLabel(
            text = stringResource(RString.autofill_profile),
            onClick = onProfile,
        )
        // The subtitle shown under this first-name title is the resolved displayName computed
        // above.
        PickerButtons.TitledButton(
            title = stringResource(RString.account_name_first),
            subtitle = displayName,
            onClick = onDisplayName,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_phone),
            subtitle = phone,
            onClick = onPhone,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_time_zone),
            subtitle = timeZone,
            onClick = onTimeZone,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_country),
            subtitle = country,
            onClick = onCountry,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_state),
            subtitle = state,
            onClick = onState,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_city),
            subtitle = city,
            onClick = onCity,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_address_one),
            subtitle = address1,
            onClick = onAddress1,
        )
        PickerButtons.TitledButton(
            title = stringResource(RString.account_address_two),
            subtitle = address2,
            onClick = onAddress2,
        )
    }
}
