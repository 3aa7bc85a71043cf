/*
 * SelectableList keeps the search text in its own remembered state, narrows the items with it, and
 * lays out the result in a LazyColumn whose height is capped. Each row hands its item to
 * onItemSelected. The selection itself stays with the caller and is read through isSelected
 * whenever the list composes. SelectableItemRow is a ready-made itemContent row, and
 * SelectableListDefaults holds the height cap.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/** Sizes of [SelectableList]. */
class SelectableListDefaults {
    /** The tallest the list grows before it scrolls. */
    val listHeight: Dp = 360.dp
}

/**
 * A single-select list of [items] drawn by [itemContent]; a tap hands the item to
 * [onItemSelected]. With [searchEnabled], a field titled [title] filters the items by
 * [itemFilter]. [footer] adds its own entries after the items.
 */
@Composable
fun <T> SelectableList(
    items: List<T>,
    onItemSelected: (T) -> Unit,
    title: String,
    isSelected: (T) -> Boolean,
    itemContent: @Composable (T, Boolean) -> Unit,
    searchEnabled: Boolean = false,
    itemLabel: (T) -> String = { it.toString() },
    itemFilter: (T, String) -> Boolean = { item, query -> itemLabel(item).contains(query, ignoreCase = true) },
    maxHeight: Dp = SelectableListDefaults().listHeight,
    showDividers: Boolean = false,
    footer: (LazyListScope.() -> Unit)? = null,
) {
    // The query lives only while this list stays in composition, so it starts empty each time the
    // list is shown again.
    var query by remember { mutableStateOf("") }
    // A blank query shows every item.
    val shown = if (searchEnabled && query.isNotBlank()) items.filter { itemFilter(it, query.trim()) } else items
    Column(modifier = Modifier.fillMaxWidth()) {
        if (searchEnabled) {
            // Each keystroke writes the query, which recomposes the list and filters again from
            // the full items.
            SelectionField(text = query, onValueChange = { query = it }, label = title, modifier = Modifier.fillMaxWidth())
        }
        // The list is only as tall as its rows up to maxHeight. Six 60dp SelectableItemRow rows
        // fill the default 360dp exactly; with dividers they reach 366dp, so the list scrolls.
        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight)) {
            // No key is given, so each row is tracked by its position in the filtered list.
            items(shown) { item ->
                Row(modifier = Modifier.fillMaxWidth().clickable { onItemSelected(item) }) {
                    // The Row holds the click, so a tap anywhere across its width selects,
                    // whatever itemContent draws.
                    itemContent(item, isSelected(item))
                }
                // A divider follows every item, the last one included.
                if (showDividers) {
                    HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
                }
            }
            // Footer entries come after the items in the same scope, so the query never filters
            // them.
            footer?.invoke(this)
        }
    }
}

/** One row of a [SelectableList]: its [label], with a check mark when [selected]. */
@Composable
fun SelectableItemRow(label: String, selected: Boolean) {
    // Rows have a fixed 60dp height, so a long label cannot make one row taller than the rest.
    Row(
        modifier = Modifier.fillMaxWidth().height(60.dp).padding(horizontal = AppDimens.rowPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyles.titleLarge,
            color = if (selected) AppColors.selected else AppColors.textPrimary,
        )
        // The check mark and the label share AppColors.selected.
        if (selected) {
            Icon(Icons.Default.Check, contentDescription = null, tint = AppColors.selected)
        }
    }
}
