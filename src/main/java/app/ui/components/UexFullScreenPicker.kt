/*
 * Shows a full-screen picker: a header with a back button, a centered title and a balancing
 * spacer, then a searchable list that reports the chosen row's key. The list gets a
 * case-insensitive label matcher, a key-based selection test and a key provider. Each row is drawn
 * as a text layout with a minimum height. settings sizes the header and rows, colors goes to the
 * list, and shapes styles each row, with its selected background replaced by
 * settings.itemSelectedBackground.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.ui.theme.AppColors
import androidx.compose.foundation.layout.heightIn

/**
 * onDismiss is reached only through the back button, and onSelect receives the row's key rather
 * than the row itself.
 */
@Composable
fun UexFullScreenPicker(
    title: String,
    subtitle: String,
    items: List<PickerRow>,
    selectedKey: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    settings: UexFullScreenPickerSettings = UexFullScreenPickerSettings(),
    colors: SelectionContentSettings = SelectionContentSettings(),
    shapes: PickerItemSettings = PickerItemSettings(
        AppDimens.horizontalPadding,
        AppDimens.itemSpacing,
        AppDimens.itemSpacing,
        40.dp,
        28.dp,
        4.dp,
        24.dp,
        TextStyles.itemPrimary,
        AppColors.muted,
        TextStyles.itemSecondary,
        0.6f,
    ),
) {
    val colorScheme = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = settings.headerPaddingHorizontal),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Tapping it calls onDismiss; its padding comes from settings.backButtonPadding, which
            // defaults to 0 dp.
            NavigationButton(onDismiss, Modifier.padding(settings.backButtonPadding))
            // weight(1f) gives the title all the width left between the button and the spacer, so
            // a long title wraps there instead of pushing the spacer out.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = settings.titleStyle,
            )
            // Mirrors the back button so the title stays centered
            Spacer(Modifier.width(AppDimens.headerEndSpace))
        }
        Spacer(Modifier.height(settings.headerToContentGap))
        // Remembered with no keys, so one matcher is reused across recompositions. For example, a
        // row labelled "Euro" matches the query "eu".
        val matchesQuery = remember { { row: PickerRow, text: String -> row.label.contains(text, ignoreCase = true) } }
        // Keyed on selectedKey, so a new matcher is built whenever the selected value changes; a
        // null key selects no row.
        val isSelected = remember(selectedKey) { { row: PickerRow -> row.key == selectedKey } }
        // The same key gives each list item its identity and is the value later sent to onSelect.
        val itemKey = remember { { row: PickerRow -> row.key } }
        // weight(1f) lets the list fill the height below the header. maxHeight is left
        // unspecified, search is always on and dividers are always off here.
        SearchableItemList(
            Modifier.weight(1f),
            items,
            { row -> onSelect(row.key) },
            subtitle,
            isSelected = isSelected,
            itemKeyProvider = itemKey,
            matchesQuery = matchesQuery,
            maxHeight = Dp.Unspecified,
            searchable = true,
            showDividers = false,
            settings = colors,
            itemContent = { row, selected ->
                TextFieldLayout(
                    text = row.label,
                    selected = selected,
                    modifier = Modifier.heightIn(min = settings.itemMinHeight),
                    settings = shapes.copy(selectedRowBackground = settings.itemSelectedBackground),
                )
            },
        )
    }
}
