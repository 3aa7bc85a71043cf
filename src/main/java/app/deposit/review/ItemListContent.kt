package app.deposit.review

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * The rows of [ItemRow]: one [ItemRowContent] row per entry of [items], keyed by [itemKey] when
 * one is given and unkeyed otherwise.
 */
internal class ItemListContent<T>(
    private val itemKey: ((T?) -> Any)?,
    private val items: List<T?>,
    private val selectedItem: T?,
    private val primaryLabel: @Composable (T?) -> String,
    private val secondaryLabel: @Composable (T?) -> String,
    private val onItemSelected: (T?) -> Unit,
    private val onRequestDismiss: () -> Unit,
    private val leadingSlot: @Composable (T?) -> Unit,
    private val trailingSlot: @Composable (T?) -> Unit,
    private val totalItems: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count is read once when this content is built.
        val size = items.size
        val row = ItemRowContent(items, selectedItem, primaryLabel, secondaryLabel, onItemSelected, onRequestDismiss, leadingSlot, trailingSlot, totalItems)
        val key = itemKey
        scope.items(size, key = if (key != null) { index: Int -> key(items[index]) } else null) { index ->
            row(this, index)
        }
    }
}
