package app.chart

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.RemoteImage
import currency.Currency

/**
 * Leading content for [OutlinedFieldItem]: the asset's logo at 24dp.
 */
@Composable
fun LabelContent(item: Currency) {
    // Fixed 24dp size keeps every row's leading slot the same width.
    RemoteImage(
        Modifier.size(24.dp),
        item.logoUrl,
    )
}
