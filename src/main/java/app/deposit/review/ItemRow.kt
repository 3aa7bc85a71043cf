package app.deposit.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimens

/**
 * Full-width list of [items] with bottom padding, filled by [ItemListContent].
 *
 * @param itemKey Function handed to the list content together with the items.
 * @param items Entries shown in the list.
 * @param selectedItem Currently selected entry.
 * @param headerContent Composable lambda that produces the first label for each item.
 * @param rowFooter Composable lambda that produces the second label for each item.
 * @param onItemSelected Callback invoked after the user selects an item.
 * @param onDismissRequest Callback invoked after a selection.
 * @param entryIcon Composable lambda passed to each row.
 * @param rowTrailing Composable lambda passed to each row.
 * @param entryLimit Value handed to the list content.
 */
@Composable
internal fun <T> ColumnScope.ItemRow(
    itemKey: ((T?) -> Any)?,
    items: List<T?>,
    selectedItem: T?,
    headerContent: @Composable (T?) -> String,
    rowFooter: @Composable (T?) -> String,
    onItemSelected: (T?) -> Unit,
    onDismissRequest: () -> Unit,
    entryIcon: @Composable (T?) -> Unit,
    rowTrailing: @Composable (T?) -> Unit,
    entryLimit: Int
) {
    // Arguments reach ItemListContent by position, so their order must match its constructor.
    // headerContent and rowFooter return String, while entryIcon and rowTrailing return Unit, so
    // the compiler catches only swaps across those two types. A swap within a pair still compiles
    // and shows content in the wrong slot.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(bottom = AppDimens.listBottomPadding),
        content = ItemListContent(
            itemKey,
            items,
            selectedItem,
            headerContent,
            rowFooter,
            onItemSelected,
            onDismissRequest,
            entryIcon,
            rowTrailing,
            entryLimit,
        ),
    )
}
