package app.deposit.review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the row for the item at a given index of [items].
 *
 * @param items Collection that drives the list.
 * @param selectedItem Item currently marked as selected.
 * @param primaryLabel Composable that produces the item's first label.
 * @param secondaryLabel Composable that produces the item's second label.
 * @param onItemSelected Callback invoked when an item is tapped.
 * @param onRequestDismiss Callback invoked after the selection callback.
 * @param headerAssets Composable passed to the row as its first slot.
 * @param rowFooter Composable passed to the row as its second slot.
 */
internal class ItemRowContent<T>(
    private val items: List<T?>,
    private val selectedItem: T?,
    private val primaryLabel: @Composable (T?) -> String,
    private val secondaryLabel: @Composable (T?) -> String,
    private val onItemSelected: (T?) -> Unit,
    private val onRequestDismiss: () -> Unit,
    private val headerAssets: @Composable (T?) -> Unit,
    private val rowFooter: @Composable (T?) -> Unit,
    private val totalItems: Int) {

    @Composable
    operator fun invoke(column: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside items; totalItems is not checked
        // here.
        val item = items[index]
            // Selection uses equals, so a null item counts as selected when selectedItem is null.
            // On tap, onItemSelected runs before onRequestDismiss.
            drawSelectableRow(
                item = item,
                isSelected = item == selectedItem,
                leadingContent = headerAssets,
                trailingContent = rowFooter,
                onClick = {
                    onItemSelected(item)
                    onRequestDismiss()
                },
                getTitle = primaryLabel,
                getSubtitle = secondaryLabel,
            )
    }
}
