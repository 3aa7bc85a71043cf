package app.ui.verification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.SelectionField
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import io.sentry.compose.SentryModifier.sentryTag
import verifykyc.viewmodel.coroutines.VerifyAddressFormState

/**
 * The residential address form of the verification gate: the country (chosen before, shown read
 * only), then region, city, two address lines and postal code, each edit going back through its
 * callback, and a submit button. Submit is tappable only while [enabled] and not [loading]; while
 * [loading] it shows its spinner. The system back goes to [onBack]. The form has no control of
 * its own for [onNext]: a saved address reloads the gate, which opens the next step itself.
 */
@Composable
fun AddressForm(
    state: VerifyAddressFormState,
    enabled: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onRegionChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onAddressLine1Change: (String) -> Unit,
    onAddressLine2Change: (String) -> Unit,
    onPostalCodeChange: (String) -> Unit,
    onSubmit: () -> Unit,
    loading: Boolean,
    buttonText: String,
) {
    BackHandler(onBack = onBack)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing),
    ) {
        SelectionField(
            text = state.country,
            onValueChange = {},
            label = stringResource(R.string.address_country_label),
            readOnly = true,
        )
        SelectionField(
            text = state.state,
            onValueChange = onRegionChange,
            label = stringResource(R.string.address_region_label),
            required = true,
        )
        SelectionField(
            text = state.city,
            onValueChange = onCityChange,
            label = stringResource(R.string.address_city_label),
            required = true,
        )
        SelectionField(
            text = state.addressLine1,
            onValueChange = onAddressLine1Change,
            label = stringResource(R.string.address_line1_label),
            required = true,
        )
        SelectionField(
            text = state.addressLine2,
            onValueChange = onAddressLine2Change,
            label = stringResource(R.string.address_line2_label),
        )
        SelectionField(
            text = state.zipCode,
            onValueChange = onPostalCodeChange,
            label = stringResource(R.string.address_postal_code_label),
            required = true,
        )
        Spacer(Modifier.height(10.dp))
        ActionButton(
            text = buttonText,
            onClick = onSubmit,
            modifier = Modifier.sentryTag("verification-gate-address-form-submit"),
            enabled = enabled && !loading,
            isSelected = loading,
            height = 50.dp,
            style = TextStyles.button,
        )
    }
}
