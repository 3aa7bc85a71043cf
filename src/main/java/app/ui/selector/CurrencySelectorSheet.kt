/*
 * Draws a searchable pick list in a modal bottom sheet. The query lives in this composable, and
 * each recomposition filters the items with it. Recent picks appear above the list only while the
 * query is blank. Tapping a row calls onSelect, and the sheet closes only when the caller passes
 * visible as false.
 */
package app.ui.selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A bottom sheet to pick one item of a list (the sell form's receive currency): a search field that
 * [filter] matches, the [recent] picks first, then the items; [isSelected] marks the current one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> CurrencySelectorSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    items: List<T>,
    onSelect: (T) -> Unit,
    title: String,
    isSelected: (T) -> Boolean,
    key: (T) -> Any,
    label: (T) -> String,
    filter: (T, String) -> Boolean,
    searchHint: String? = null,
    emptyText: String? = null,
    recentTitle: String? = null,
    onClearRecent: (() -> Unit)? = null,
    recent: List<T> = emptyList(),
    modifier: Modifier? = null,
) {
    // Returning before remember drops the query while the sheet is hidden, so each opening starts
    // with an empty search.
    if (!visible) return
    var query by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier ?: Modifier) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 10.dp))
            OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth(), label = searchHint?.let { { Text(it) } }, singleLine = true)
            // A blank query, spaces included, shows every item without calling filter; otherwise
            // filter runs over the whole list on each recomposition, such as after each keystroke.
            val shown = items.filter { query.isBlank() || filter(it, query) }
            val recentShown = if (query.isBlank()) recent else emptyList()
            LazyColumn {
                if (recentShown.isNotEmpty()) {
                    item {
                        Text(recentTitle.orEmpty(), modifier = Modifier.padding(top = 10.dp))
                        onClearRecent?.let { TextButton(onClick = it) { Text("×") } }
                    }
                    // A recent item can also appear in the main list, so its key gets a recent-
                    // prefix; key must still be unique within each list, because LazyColumn
                    // rejects a repeated key.
                    items(recentShown, key = { "recent-${key(it)}" }) { row(it, isSelected(it), label, onSelect) }
                }
                items(shown, key = { key(it) }) { row(it, isSelected(it), label, onSelect) }
                // emptyText checks only the filtered items, so with a blank query and no items it
                // shows under any recent picks.
                if (shown.isEmpty() && emptyText != null) item { Text(emptyText, Modifier.padding(vertical = 20.dp)) }
            }
        }
    }
}

@Composable
private fun <T> row(item: T, selected: Boolean, label: (T) -> String, onSelect: (T) -> Unit) {
    // The selected item is drawn bold; clickable comes before padding, so the tap area covers the
    // full width and the padding as well.
    Text(
        label(item),
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(vertical = 14.dp),
    )
}
