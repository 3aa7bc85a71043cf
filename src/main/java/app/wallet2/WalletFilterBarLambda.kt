package app.wallet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.BarChart
import app.wallet.WalletFilter
import app.wallet.WalletListState

// List item that shows the filter selector.
internal fun WalletFilterBarLambda(
    items: List<WalletFilter>,
    pickerState: WalletListState.Content,
    onItemSelected: (WalletFilter) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    BarChart(
        items = items,
        selected = pickerState.selectedFilter,
        onSelect = onItemSelected,
        labelOf = ItemKindLabel,
        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
    )
}
