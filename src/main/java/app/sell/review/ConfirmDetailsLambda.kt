/*
 * Renders the selected network's icon path as a 20 dp asteriskLabel.
 */
package app.sell.review

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buycrypto.navigation.PayoutState
import app.ui.components.asteriskLabel

class ConfirmDetailsLambda(
    private val sheet: PayoutState.Content,
) {
    @Composable
    operator fun invoke() {
        val path = sheet.selectedNetwork?.run {
            // A blank or null chain icon URL falls back to logoUrl; with no network selected, the
            // label is an empty string.
            chainIconUrl?.takeIf { it.isNotBlank() } ?: logoUrl
        }.orEmpty()
        asteriskLabel(
            label = path,
            modifier = Modifier
                .size(20.dp),
        )
    }
}
