/*
 * Shows a 24dp remote image for a currency. It uses the chain icon URL, or the logo URL when the
 * chain icon URL is empty.
 */
package app.chart

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.RemoteImage
import currency.Currency

class LabelContent2(val item: Currency) {
    @Composable
    operator fun invoke() {
        RemoteImage(
            Modifier.size(24.dp),
            item.chainIconUrl.ifEmpty { item.logoUrl }
        )
    }
}
