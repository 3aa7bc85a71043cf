/*
 * Builds the account settings prompts as composable functions. Most of them hand a title, a
 * description, three button callbacks and a list of field items to FormScreen.renderFields.
 * Callers own every field value and receive edits through change callbacks, so a dialog shows only
 * what it is given on the next recomposition. The busy flag comes from the loading flag, or from
 * loading or saving. The phone and time zone dialogs also keep a remembered open flag for a picker
 * panel: the field's click sets it, and the panel's dismiss or selection clears it.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.chart.FieldItem
import app.chart.FormScreen
import app.chart.ShowOptionPicker
import app.account.Country
import app.ui.components.showTabs
import app.ui.components.showTextTabs
import app.ui.theme.AppDimens
import phone.PhoneCountries
import phone.PhoneCountry
import tech.xor.node.R
import timezone.TimeZones

/**
 * Holds no state of its own. Any remembered state lives inside the individual composable calls, so
 * each call site keeps its own copy.
 */
object SettingsDialogs {

    /**
     * The text field is controlled: it shows value as passed, and typing only calls onValueChange.
     * If the caller does not store the new text and pass it back, the field keeps showing the old
     * text.
     */
    @Composable
    fun showConfirmDialog(
        value: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onValueChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // Back and Later both call onConfirm, and only Next calls onCancel.
        // The form shows its busy state while either loading or saving is true.
        FormScreen.renderFields(
            title = stringResource(R.string.delete_account_prompt_title),
            description = stringResource(R.string.delete_account_prompt_text),
            onBackClick = onConfirm,
            onLaterClick = onConfirm,
            onNextClick = onCancel,
            fields = listOf(
                FieldItem.Text(
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = stringResource(R.string.delete_account_prompt_reason_title)
                )
            ),
            isBusy = isSaving || isLoading
        )
    }

    /**
     * Uses the same buttons, busy rule and controlled field as showConfirmDialog, with only the
     * delete user strings changed.
     */
    @Composable
    fun showDeleteDialog(
        value: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onValueChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        FormScreen.renderFields(
            title = stringResource(R.string.delete_user_prompt_title),
            description = stringResource(R.string.delete_user_prompt_text),
            onBackClick = onConfirm,
            onLaterClick = onConfirm,
            onNextClick = onCancel,
            fields = listOf(
                FieldItem.Text(
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = stringResource(R.string.delete_user_prompt_reason_title)
                )
            ),
            isBusy = isSaving || isLoading
        )
    }

    /**
     * Uses the same buttons, busy rule and controlled field as showConfirmDialog, with the retry
     * strings.
     */
    @Composable
    fun showRetryDialog(
        value: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onValueChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        FormScreen.renderFields(
            title = stringResource(R.string.delete_retry_prompt_title),
            description = stringResource(R.string.delete_retry_prompt_text),
            onBackClick = onConfirm,
            onLaterClick = onConfirm,
            onNextClick = onCancel,
            fields = listOf(
                FieldItem.Text(
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = stringResource(R.string.delete_retry_prompt_reason_title)
                )
            ),
            isBusy = isSaving || isLoading
        )
    }

    /**
     * Passes its arguments on to ShowOptionPicker, wrapping getTitle, getOptionTitle and onSelect
     * in new lambdas that forward each call.
     */
    @Composable
    fun showListDialog(
        selected: Int?,
        title: String,
        subtitle: String?,
        options: List<*>,
        getTitle: () -> Any?,
        getOptionTitle: () -> Any?,
        onSelect: (Any?) -> Any?,
        showOptions: Boolean,
        canSelectMultiple: Boolean
    ) {
        // The cast is unchecked because of type erasure, so options must actually hold Country
        // values. Any other element fails only when it is read as a Country. The arguments are
        // positional, so their order must match ShowOptionPicker's parameter order.
        @Suppress("UNCHECKED_CAST")
        ShowOptionPicker(
            options as List<Country>,
            showOptions,
            subtitle,
            canSelectMultiple,
            { getTitle() },
            selected,
            title,
            { onSelect(it) },
            { getOptionTitle() }
        )
    }

    /**
     * Shows two controlled text fields, and each one reports to its own callback. It is the only
     * dialog here that passes a spacing value, which puts AppDimens.fieldSpacing between the
     * fields.
     */
    @Composable
    fun showChoiceDialog(
        firstValue: String,
        secondValue: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onFirstChange: (String) -> Unit,
        onSecondChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        FormScreen.renderFields(
            title = stringResource(R.string.data_choice_dialog_disabled_items_title),
            description = stringResource(R.string.data_choice_dialog_disabled_items_subtitle),
            onBackClick = onConfirm,
            onLaterClick = onConfirm,
            onNextClick = onCancel,
            fields = listOf(
                FieldItem.Text(
                    value = firstValue,
                    onValueChange = onFirstChange,
                    placeholder = stringResource(R.string.donation_tab)
                ),
                FieldItem.Text(
                    value = secondValue,
                    onValueChange = onSecondChange,
                    placeholder = stringResource(R.string.hide_data)
                )
            ),
            spacing = AppDimens.fieldSpacing,
            isBusy = isSaving || isLoading
        )
    }

    /**
     * The country comes from the caller and is never stored here. A pick from the panel reaches
     * the caller through onCountryChange straight away, not when a button is pressed.
     */
    @Composable
    fun showAccountPicker(
        country: PhoneCountry,
        nationalDigits: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onNationalChange: (String) -> Unit,
        onCountryChange: (PhoneCountry) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // Plain remember keeps this flag across recompositions but not across activity recreation,
        // so the panel comes back closed after a configuration change.
        val showCountryPicker = remember { mutableStateOf(false) }

        FormScreen.renderFields(
            title = stringResource(R.string.phone_change_prompt_title),
            description = stringResource(R.string.phone_change_prompt_text),
            onBackClick = onConfirm,
            onLaterClick = onConfirm,
            onNextClick = onCancel,
            fields = listOf(
                FieldItem.Phone(
                    country = country,
                    nationalDigits = nationalDigits,
                    onNationalChange = onNationalChange,
                    onCountryCodeClick = remember { { showCountryPicker.value = true } }
                )
            ),
            isBusy = isSaving || isLoading
        )

        // The panel is composed on every pass, and its expanded argument reads the flag, so
        // setting the flag to true from the phone field's country code click opens it.
        showTextTabs(
            expanded = showCountryPicker.value,
            onDismiss = remember { { showCountryPicker.value = false } },
            tabs = PhoneCountries.all,
            selection = country,
            onSelect = remember(onCountryChange) {
                { selected: PhoneCountry ->
                    onCountryChange(selected)
                    // The flag is cleared after onCountryChange returns, so the panel closes once
                    // the caller has been told about the new country.
                    showCountryPicker.value = false
                }
            }
        )
    }

    /**
     * Back and Later both call onBack, and Next calls onSave. The single text field is controlled
     * through state and onUpdate.
     */
    @Composable
    fun showInfoDialog(
        state: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onUpdate: (String) -> Unit,
        onSave: () -> Unit,
        onBack: () -> Unit
    ) {
        FormScreen.renderFields(
            title = stringResource(R.string.restore_user_prompt_title),
            description = stringResource(R.string.restore_user_prompt_text),
            onBackClick = onBack,
            onLaterClick = onBack,
            onNextClick = onSave,
            fields = listOf(
                FieldItem.Text(
                    value = state,
                    onValueChange = onUpdate,
                    placeholder = stringResource(R.string.restore_user_prompt_reason_title)
                )
            ),
            isBusy = isSaving || isLoading
        )
    }

    /**
     * Keeps the chosen zone id locally and shows it in a selection field. Tapping the field opens
     * a panel of zone ids. A null initialValue shows as an empty field, and Next sends null if no
     * zone was picked.
     */
    @Composable
    fun showInputDialog(
        initialValue: String?,
        isLoading: Boolean,
        onValueChange: (Any?) -> Any?,
        onConfirm: () -> Any?
    ) {
        // Keyed on initialValue, this state survives configuration changes. When the caller passes
        // a different initialValue, the stored pick is replaced. For example, if "UTC" was passed
        // and the user chose "Europe/Paris", a new initialValue of "Asia/Tokyo" resets the field
        // to "Asia/Tokyo".
        val inputState = rememberSaveable(initialValue) {
            mutableStateOf(initialValue)
        }
        // This flag uses plain remember, unlike the pick, so the panel starts closed after
        // recreation.
        val tabsOpenState = remember { mutableStateOf(false) }

        // The picked zone reaches the caller only through onValueChange in the Next action.
        // That action reads inputState at click time, so the latest pick is sent. Busy state here
        // follows isLoading alone.
        FormScreen.renderFields(
            title = stringResource(R.string.timezone_change_prompt_title),
            description = stringResource(R.string.timezone_change_prompt_text),
            onBackClick = { onConfirm() },
            onLaterClick = { onConfirm() },
            onNextClick = remember(onValueChange, inputState) { { onValueChange(inputState.value) } },
            fields = listOf(
                FieldItem.Selection(
                    value = inputState.value.orEmpty(),
                    placeholder = stringResource(R.string.timezone_edit_window_title),
                    onClick = remember { { tabsOpenState.value = true } }
                )
            ),
            isBusy = isLoading
        )

        // The zones are listed by id, and onSelect gets the picked id.
        showTabs(
            expanded = tabsOpenState.value,
            onDismiss = remember { { tabsOpenState.value = false } },
            tabs = TimeZones.instance.value.map { it.id },
            selection = inputState.value.orEmpty(),
            onSelect = remember(inputState) {
                { selected: String ->
                    inputState.value = selected
                    // Selecting closes the panel, and the pick stays local until Next.
                    tabsOpenState.value = false
                }
            }
        )
    }
}
