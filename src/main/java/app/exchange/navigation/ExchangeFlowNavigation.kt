/*
 * Holds shared composable lambdas: an empty column body, and a currency field that shows the
 * currency code with its 24 dp logo.
 */
package app.exchange.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CurrencyIcon
import app.ui.components.TextFieldLayout
import currency.Currency

internal val emptyContentLambda: @Composable ColumnScope.() -> Unit = {}
/**
 * Passes the dialog-open flag straight through to TextFieldLayout and leaves the trailing slot
 * null.
 */
internal val dialogContentLambda: @Composable (Currency, Boolean) -> Unit = { currency, dialogOpen ->
    TextFieldLayout(
        currency.code,
        dialogOpen,
        leading = {
            CurrencyIcon(Modifier.size(24.dp), currency.logoUrl)
        },
        trailing = null,
    )
}
