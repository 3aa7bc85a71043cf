/*
 * Returns column content holding a searchable list of strings, where each string is its own label.
 * An item equal to the current query is shown disabled, and choosing an item reports it and then
 * dismisses.
 */
package app.tickets.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chart.StringContainsPredicate
import app.ui.components.SearchableItemList
import app.ui.components.UexSelectionContentSettings

fun TicketListContent(
    items: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    selectedId: String,
    query: String
): @Composable ColumnScope.() -> Unit =  {

    SearchableItemList(
        items = items,
        labelOf = remember { { item: String -> item } },
        selectedId = selectedId,
        isActionItem = false,
        onSelect = remember(onSelect, onDismiss) {
            { item: String ->
                onSelect(item)
                // Runs after onSelect, so the choice is delivered before dismissal. Because the
                // lambda is remembered on both callbacks, passing new callbacks rebuilds it.
                onDismiss()
            }
        },
        itemEnabled = remember(query) { { item: String -> item != query } },
        maxHeight = UexSelectionContentSettings().listMaxHeightDefault,
        dismissOnSelect = true,
        onQueryChange = remember { StringContainsPredicate },
        dialogContent = PaymentSheetStyles
            .dialogContentLambda,
    )
}
