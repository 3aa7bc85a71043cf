/*
 * The KYC address form as one scrolling column: a dismissable title card, the country field, the
 * region, city, two address lines and postal code, then a submit button. The caller owns every
 * value: each field shows the value in form and reports edits through its callback, and the
 * country is changed only through the picker that onSelectCountry opens.
 */
package app.verifykyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.MessageCard
import app.ui.components.SelectionField
import app.ui.theme.AppDimens
import com.lordavo.app.R
import verifykyc.viewmodel.coroutines.VerifyAddressFormState

/**
 * The KYC address form (VerifyKycRoute.AddressForm): the country opens the picker, the other
 * fields go out through their callbacks, and submit is tappable only while [enabled] and not
 * [isSubmitting].
 */
@Composable
fun AddressScreen(
    form: VerifyAddressFormState,
    isSubmitting: Boolean,
    onSelectCountry: () -> Unit,
    onStateChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onAddressLine1Change: (String) -> Unit,
    onAddressLine2Change: (String) -> Unit,
    onZipCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    enabled: Boolean,
    modifier: Modifier? = null,
) {
    // A null modifier falls back to the bare Modifier. The column fills the screen and scrolls, so
    // every field and the submit stay reachable on a screen too short for all of them.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing),
    ) {
        // Dismissing the title card is the form's way back: it calls onBack.
        MessageCard(stringResource(R.string.kyc_address_title), onDismiss = onBack)
        // Read only, and typed edits are dropped; a tap opens the country picker instead.
        SelectionField(
            text = form.country,
            onValueChange = {},
            label = stringResource(R.string.address_country_label),
            required = true,
            readOnly = true,
            onClick = onSelectCountry,
        )
        // Region, city, the first address line and the postal code are marked required; the second
        // address line is the only optional field after the country.
        SelectionField(text = form.state, onValueChange = onStateChange, label = stringResource(R.string.address_region_label), required = true)
        SelectionField(text = form.city, onValueChange = onCityChange, label = stringResource(R.string.address_city_label), required = true)
        SelectionField(text = form.addressLine1, onValueChange = onAddressLine1Change, label = stringResource(R.string.address_line1_label), required = true)
        SelectionField(text = form.addressLine2, onValueChange = onAddressLine2Change, label = stringResource(R.string.address_line2_label))
        SelectionField(text = form.zipCode, onValueChange = onZipCodeChange, label = stringResource(R.string.address_postal_code_label), required = true)
        // Tappable only while enabled and not isSubmitting, so a tap during a submit cannot send
        // the address twice; isSelected gives the button its busy look for as long as the submit
        // runs.
        ActionButton(
            text = stringResource(R.string.kyc_submit),
            onClick = onSubmit,
            enabled = enabled && !isSubmitting,
            isSelected = isSubmitting,
            height = 50.dp,
        )
    }
}
