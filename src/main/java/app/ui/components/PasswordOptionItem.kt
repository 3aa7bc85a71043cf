package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Item content for a lazy list of options: each item is a full-width clickable box
 * rendered by [content], optionally followed by a divider.
 */
internal fun <T> passwordOptionItem(
    items: List<T>,
    isSelectedOf: (T) -> Boolean,
    isEnabledOf: (T) -> Boolean,
    onItemClick: (T) -> Unit,
    showTrailingIcon: Boolean,
    itemState: SelectionContentSettings,
    content: @Composable (T, Boolean) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val isSelected = isSelectedOf(item)
    val isEnabled = isEnabledOf(item)

    Column(
        modifier = Modifier,
    ) {
        // Clickable area holding the item's content; disabled items ignore clicks
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = { onItemClick(item) }),
        ) {
            // index must be below items.size, so the list's item count has to match. Disabled
            // items still render; only their clicks are ignored.
            content(item, isSelected)
        }

        // Divider below the item if needed
        if (showTrailingIcon) {
            // The divider depends only on showTrailingIcon, so the last item gets one too when it
            // is true.
            HorizontalDivider(
                thickness = itemState.dividerThickness,
                color = itemState.dividerColor,
            )
        }
    }
}
