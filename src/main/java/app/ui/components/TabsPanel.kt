/*
 * Shows a dropdown for picking one string tab from a list. It hands SearchableDropdown the items,
 * the strings themselves as keys, an equality check against selection and a case-insensitive
 * filter, and it renders each row through TextFieldLayout with sheetSettings.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
fun showTabs(
    expanded: Boolean,
    onDismiss: () -> Unit,
    tabs: List<String>,
    selection: String,
    onSelect: (String) -> Unit,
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
    // Stable item factories
    val idOf = remember<(String) -> Any> { { it } }
    // Keyed on selection, so the check is rebuilt when the choice changes; without the key it
    // would keep comparing against the first selection. "News" matches "News" but not "news".
    val labelOfKey = remember(selection) { { tab: String -> tab == selection } }
    // The query "new" matches "News", and an empty query matches every tab, since contains("") is
    // true.
    val searchFilter = remember<(String, String) -> Boolean> {
        { tab, query -> tab.contains(query, ignoreCase = true) }
    }

    SearchableDropdown(
        expanded = expanded,
        onDismissRequest = onDismiss,
        items = tabs,
        onItemSelected = onSelect,
        placeholder = "",
        label = stringResource(R.string.tabs_select_tab),
        itemKeyProvider = idOf,
        isSelected = labelOfKey,
        matchesQuery = searchFilter,
        listSettings = formColors,
        searchable = false,
        itemContent = { item, isSelected -> TextFieldLayout(text = item, selected = isSelected, settings = sheetSettings) }
    )
}
