/*
 * Renders a form with one text field through FormScreen.renderFields. The three public wrappers
 * differ only in the title string resource they pass. The caller owns the value and both loading
 * flags. The form reports edits through onValueChange and a Next press through onSave.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.chart.FieldItem
import app.chart.FormScreen
import com.lordavo.app.R

// The one-field profile edits of the account flow (city, address lines): the field with the
// saved value, Next saves it and Later or back leaves the screen.

@Composable
private fun AccountChangeFieldContent(
    title: String,
    value: String,
    isLoading: Boolean,
    isSaving: Boolean,
    onValueChange: (String) -> Unit,
    onSave: () -> Unit,
    navigateTo: () -> Unit,
) {
    // Back and Later share navigateTo, so both leave without saving. The placeholder repeats the
    // title, and the form is busy while either loading or saving is true.
    FormScreen.renderFields(
        title = title,
        description = "",
        onBackClick = navigateTo,
        onNextClick = onSave,
        onLaterClick = navigateTo,
        fields = listOf(FieldItem.Text(value = value, onValueChange = onValueChange, placeholder = title)),
        isBusy = isLoading || isSaving,
    )
}

/**
 * The title is resolved with stringResource, so it follows the current locale.
 */
@Composable
fun AccountChangeCityContent(value: String, isLoading: Boolean, isSaving: Boolean, onValueChange: (String) -> Unit, onSave: () -> Unit, navigateTo: () -> Unit) =
    AccountChangeFieldContent(stringResource(R.string.account_city), value, isLoading, isSaving, onValueChange, onSave, navigateTo)

@Composable
fun AccountChangeAddress1Content(value: String, isLoading: Boolean, isSaving: Boolean, onValueChange: (String) -> Unit, onSave: () -> Unit, navigateTo: () -> Unit) =
    AccountChangeFieldContent(stringResource(R.string.account_address_one), value, isLoading, isSaving, onValueChange, onSave, navigateTo)

@Composable
fun AccountChangeAddress2Content(value: String, isLoading: Boolean, isSaving: Boolean, onValueChange: (String) -> Unit, onSave: () -> Unit, navigateTo: () -> Unit) =
    AccountChangeFieldContent(stringResource(R.string.account_address_two), value, isLoading, isSaving, onValueChange, onSave, navigateTo)
