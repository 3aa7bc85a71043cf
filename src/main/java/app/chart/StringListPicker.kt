/*
 * Shows a full-screen picker over a list of strings, where each string is both its row's key and
 * its label. A chosen key is passed back unchanged. The picker uses the period title and
 * search-hint resources.
 */
@file:JvmName("StringListPicker")

package app.chart

import app.ui.components.PickerRow
import app.ui.components.UexFullScreenPicker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
internal fun ShowStringListPicker(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Duplicate strings produce rows with the same key, so they cannot be told apart when
    // selected.
    val items = remember(options) {
        options.map { PickerRow(key = it, label = it) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            UexFullScreenPicker(
                title = stringResource(app.R.string.chart_pick_period_option),
                subtitle = stringResource(app.R.string.chart_period_search_hint),
                items = items,
                selectedKey = selected.ifBlank { null },
                onSelect = { key -> onSelect(key) },
                onDismiss = onDismiss,
            )
        }
    }
}
