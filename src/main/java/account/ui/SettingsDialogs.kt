package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import app.chart.FieldItem
import app.chart.FormScreen
import app.chart.OptionPicker
import app.ui.components.TabsPanel
import app.ui.components.TextTabsPanel
import app.ui.theme.AppDimens
import phone.PhoneCountries
import phone.PhoneCountry
import tech.xor.node.R
import timezone.TimeZones

/**
 * Wrappers around shared form and picker components. Callers own every value and callback except
 * the picker-open flags and the time-zone draft.
 */
object SettingsDialogs {

    @Composable
    fun showConfirmDialog(
        value: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onValueChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // Both the primary and secondary actions confirm, and only the tertiary action cancels.
        // The form shows its busy state while either loading or saving is true.
        FormScreen.renderFields(
            heading = stringResource(R.string.delete_account_prompt_title),
            description = stringResource(R.string.delete_account_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = stringResource(R.string.delete_account_prompt_reason_title)
                )
            ),
            isSaving = isSaving || isLoading
        )
    }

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
            heading = stringResource(R.string.delete_user_prompt_title),
            description = stringResource(R.string.delete_user_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = stringResource(R.string.delete_user_prompt_reason_title)
                )
            ),
            isSaving = isSaving || isLoading
        )
    }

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
            heading = stringResource(R.string.delete_retry_prompt_title),
            description = stringResource(R.string.delete_retry_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = stringResource(R.string.delete_retry_prompt_reason_title)
                )
            ),
            isSaving = isSaving || isLoading
        )
    }

    /**
     * Arguments are passed by position, so their order must follow ShowOptionPicker's parameter
     * list.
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
        OptionPicker.ShowOptionPicker(
            selected,
            subtitle,
            title,
            options,
            getTitle,
            getOptionTitle,
            onSelect,
            showOptions,
            canSelectMultiple
        )
    }

    /**
     * Both fields are single-line and spaced by AppDimens.fieldSpacing, and each reports its
     * changes through its own callback.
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
            heading = stringResource(R.string.data_choice_dialog_disabled_items_title),
            description = stringResource(R.string.data_choice_dialog_disabled_items_subtitle),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.TextField(
                    value = firstValue,
                    onValueChange = onFirstChange,
                    label = stringResource(R.string.donation_tab),
                    lines = 1
                ),
                FieldItem.TextField(
                    value = secondValue,
                    onValueChange = onSecondChange,
                    label = stringResource(R.string.hide_data),
                    lines = 1
                )
            ),
            itemSpacing = AppDimens.fieldSpacing,
            isSaving = isSaving || isLoading
        )
    }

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
        // Plain remember rather than saveable, so the country picker comes back closed after
        // recreation.
        val showCountryPicker = remember { mutableStateOf(false) }

        FormScreen.renderFields(
            heading = stringResource(R.string.phone_change_prompt_title),
            description = stringResource(R.string.phone_change_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.PhoneField(
                    country = country,
                    nationalDigits = nationalDigits,
                    onNationalChange = onNationalChange,
                    onCountryCodeClick = remember { { showCountryPicker.value = true } }
                )
            ),
            isSaving = isSaving || isLoading
        )

        // onSelect is keyed on onCountryChange, so a new callback from the caller replaces the
        // cached lambda instead of being ignored.
        TextTabsPanel.showTextTabs(
            showTabs = showCountryPicker.value,
            onDismiss = remember { { showCountryPicker.value = false } },
            items = PhoneCountries.all,
            selectedId = country,
            onSelect = remember(onCountryChange) {
                { selected: PhoneCountry ->
                    onCountryChange(selected)
                    // Closing on pick means one tap both applies the country and dismisses the
                    // panel.
                    showCountryPicker.value = false
                }
            }
        )
    }

    @Composable
    fun showInfoDialog(
        value: String,
        isLoading: Boolean,
        isSaving: Boolean,
        onValueChange: (String) -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        FormScreen.renderFields(
            heading = stringResource(R.string.restore_user_prompt_title),
            description = stringResource(R.string.restore_user_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = onCancel,
            fields = listOf(
                FieldItem.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = stringResource(R.string.restore_user_prompt_reason_title),
                    lines = 1
                )
            ),
            isSaving = isSaving || isLoading
        )
    }

    @Composable
    fun showInputDialog(
        initialValue: String?,
        isLoading: Boolean,
        onValueChange: (Any?) -> Any?,
        onConfirm: () -> Any?
    ) {
        // Saveable so a pick survives recreation. It is keyed on initialValue, so a new value from
        // the caller discards the local pick.
        val inputState = rememberSaveable(initialValue) {
            mutableStateOf(initialValue)
        }
        // Unlike the draft value, this open flag is not saved, so the panel restarts closed.
        val tabsOpenState = remember { mutableStateOf(false) }

        // The picked zone reaches the caller only through onValueChange in the tertiary action.
        // That action reads inputState at click time, so the latest pick is sent. Busy state here
        // follows isLoading alone.
        FormScreen.renderFields(
            heading = stringResource(R.string.timezone_change_prompt_title),
            description = stringResource(R.string.timezone_change_prompt_text),
            onPrimary = onConfirm,
            onSecondary = onConfirm,
            onTertiary = remember(onValueChange, inputState) { { onValueChange(inputState.value) } },
            fields = listOf(
                FieldItem.SelectionField(
                    value = inputState.value,
                    label = stringResource(R.string.timezone_edit_window_title),
                    onClick = remember { { tabsOpenState.value = true } }
                )
            ),
            isSaving = isLoading
        )

        // TimeZones.instance.value must be a List or the cast throws, and onSelect expects String
        // items.
        TabsPanel.showTabs(
            showTabs = tabsOpenState.value,
            onDismiss = remember { { tabsOpenState.value = false } },
            items = TimeZones.instance.value as List<*>,
            selectedId = inputState.value,
            onSelect = remember(inputState) {
                { selected: String ->
                    inputState.value = selected
                    // Selecting closes the panel, and the pick stays local until the tertiary
                    // action.
                    tabsOpenState.value = false
                }
            }
        )
    }
}
