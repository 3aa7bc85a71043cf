package app.deposit.review

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the row for the entry at a given index of [entries].
 *
 * @param entries Collection that drives the list.
 * @param selectedEntry Entry currently marked as selected.
 * @param entryIcon Composable that produces the entry's first label.
 * @param entryAssets Composable that produces the entry's second label.
 * @param onEntrySelected Callback invoked when an entry is tapped.
 * @param onRequestDismiss Callback invoked after the selection callback.
 * @param headerContent Composable passed to the row as its first slot.
 * @param rowFooter Composable passed to the row as its second slot.
 */
internal class ItemSelectionContent<T : Any>(
    private val entries: List<T?>,
    private val selectedEntry: T?,
    private val entryIcon: @Composable (T?) -> String,
    private val entryAssets: @Composable (T?) -> String,
    private val onEntrySelected: (T?) -> Unit,
    private val onRequestDismiss: () -> Unit,
    private val headerContent: @Composable (T?) -> Unit,
    private val rowFooter: @Composable (T?) -> Unit,
    private val visibleEntryCount: Int) {

    @Composable
    operator fun invoke(column: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside entries; visibleEntryCount is not
        // consulted.
        val entry = entries[index]
        // Equality uses equals, so a null entry is selected whenever selectedEntry is null.
        val isSelected = entry == selectedEntry
        // The first four arguments are positional, so they must follow drawSelectableRow's
        // parameter order. onEntrySelected runs before onRequestDismiss.
        drawSelectableRow(
            entry, isSelected, entryIcon,
            entryAssets,
            onClick = {
                onEntrySelected(entry)
                onRequestDismiss()
            },
            leadingContent = headerContent,
            trailingContent = rowFooter,
        )
    }
}
