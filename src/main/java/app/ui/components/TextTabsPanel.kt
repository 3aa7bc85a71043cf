/*
 * Shows a dropdown for picking a phone country, with PhoneCountry objects serving as both items
 * and keys. Each row shows name, with the dial code as a label: dialCode 49 gives "(+49)". An item
 * counts as selected when it equals selection, and the filter compares name with the query,
 * ignoring case. The rows render through TextFieldLayout with sheetSettings, unboxed and with no
 * leading content.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import java.util.Locale
import phone.PhoneCountry

/** The country's name in the current locale. */
private val PhoneCountry.name: String get() = Locale("", regionCode).displayCountry

@Composable
fun showTextTabs(
    expanded: Boolean,
    onDismiss: () -> Unit,
    tabs: List<PhoneCountry>,
    selection: PhoneCountry,
    onSelect: (PhoneCountry) -> Unit,
    formColors: SelectionContentSettings = SelectionContentSettings(),
    sheetSettings: PickerItemSettings = PickerItemSettings(
        AppDimens.spacingLarge,
        AppDimens.spacingMedium,
        AppDimens.spacingMedium,
        40.dp,
        28.dp,
        4.dp,
        24.dp,
        TextStyles.body,
        AppColors.secondaryText,
        TextStyles.caption,
        0.6f
    ),
    pickerSettings: PickerItemSettings = ThemeDefaults.defaultPickerItemSettings()
) {

    // Stable option factories
    val idOf = remember<(PhoneCountry) -> Any> { { it } }
    // Rebuilt when selection changes, so the highlighted row follows the current choice; the
    // comparison uses PhoneCountry's equals.
    val labelOfKey = remember(selection) { { tab: PhoneCountry -> tab == selection } }
    // Only name is matched; the dial code takes no part in filtering.
    val searchFilter = remember<(PhoneCountry, String) -> Boolean> {
        { tab, query -> tab.name.contains(query, ignoreCase = true) }
    }

    // Fixed item content for SearchableDropdown
    val itemContent: @Composable (PhoneCountry, Boolean) -> Unit = { item, isSelected ->
        // Item label
        val aboveText = "(+${item.dialCode})"
        // Item content
        TextFieldLayout(
            text = item.name,
            selected = isSelected,
            label = aboveText,
            leading = null,
            boxed = false,
            settings = sheetSettings
        )
    }

    // The label text comes from the tabs_select_text_tab string resource, resolved in the current
    // composition.
    SearchableDropdown(
        expanded = expanded,
        onDismissRequest = onDismiss,
        items = tabs,
        onItemSelected = onSelect,
        placeholder = "",
        label = stringResource(R.string.tabs_select_text_tab),
        itemKeyProvider = idOf,
        isSelected = labelOfKey,
        matchesQuery = searchFilter,
        listSettings = formColors,
        searchable = false,
        itemContent = itemContent
    )
}
