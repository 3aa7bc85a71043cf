/*
 * Describes each kind of form row as data plus callbacks; FormScreen.renderFields matches on the
 * four subtypes to pick a component, so a new subtype needs a new branch there.
 */
package app.chart

import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import phone.PhoneCountry

sealed interface FieldItem {
    data class Text(
        val value: String,
        val onValueChange: (String) -> Unit,
        val placeholder: String,
        val keyboardType: KeyboardType = KeyboardType.Text,
        val keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None
    ) : FieldItem

    data class Selection(
        val value: String,
        val placeholder: String,
        val onClick: () -> Unit
    ) : FieldItem

    /**
     * Keeps the country and the national digits apart; FormScreen wires onCountryCodeClick to
     * phoneField's onDismiss.
     */
    data class Phone(
        val country: PhoneCountry,
        val nationalDigits: String,
        val onNationalChange: (String) -> Unit,
        val onCountryCodeClick: () -> Unit,
        val error: String? = null
    ) : FieldItem

    data class Password(
        val value: String,
        val onValueChange: (String) -> Unit,
        val placeholder: String,
        val error: String?
    ) : FieldItem
}
