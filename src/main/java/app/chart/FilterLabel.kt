/*
 * Maps each filter category to its localized tab label. It is composable and reads string
 * resources, so it can only run during composition, as the tab labels do.
 */
package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.crypto.ButtonState

object FilterLabel {
    @Composable
    operator fun invoke(category: ButtonState): String = when (category) {
        ButtonState.ALL -> stringResource(R.string.filter_all)
        ButtonState.FIAT -> stringResource(R.string.filter_fiat)
        ButtonState.COMMODITIES -> stringResource(R.string.filter_commodities)
        ButtonState.CRYPTO -> stringResource(R.string.filter_crypto)
    }
}
