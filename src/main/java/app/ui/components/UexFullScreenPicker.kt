package app.ui.components

import accessibility.ItemMapper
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

/**
 * Full-screen picker with a header of back button, centered title and end spacer, above a
 * searchable list that takes all remaining height.
 */
@Composable
fun UexFullScreenPicker(
    title: String,
    placeholder: String,
    items: List<String>,
    query: String?,
    onQueryChange: (String) -> Boolean,
    onBack: () -> Unit,
    settings: UexFullScreenPickerSettings = UexFullScreenPickerSettings(),
    colors: FormColors = FormColors(),
    shapes: FormShapes = FormShapes(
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
        // The title has weight 1f, so it fills whatever the back button and end spacer leave free.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = settings.headerPaddingHorizontal),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onBack, Modifier, settings.backButtonPadding, settings.backButtonPadding)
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
        // Remembered without keys, so the same mapper and key selector are reused on every
        // recomposition.
        val itemMapper = remember { ItemMapper(1) }
        // Keyed on query, so a new matcher is built whenever the selected value changes; a null
        // query is passed on unchanged.
        val isSelected = remember(query) { SelectedItemMatcher(query, 0) }
        val itemKey = remember { ItemKeySelector(0) }
        SearchableItemList(
            Modifier.weight(1f),
            items,
            onQueryChange,
            placeholder,
            itemLabel = itemMapper,
            isSelected = isSelected,
            itemKey = itemKey,
            itemHeight = Dp.Unspecified,
            searchEnabled = true,
            colors = colors,
            itemContent = PickerItemContent(settings, shapes),
        )
    }
}
