package app.chart

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AssetLogo
import currency.Currency

/**
 * Leading content for [OutlinedFieldItem]: the asset's logo at 24dp.
 */
@Composable
fun LabelContent(item: Currency) {
    // Fixed 24dp size keeps every row's leading slot the same width.
    AssetLogo(
        modifier = Modifier.size(24.dp),
        logoUrl = item.logoUrl,
    )
}
