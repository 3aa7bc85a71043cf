package app.exchange.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CurrencyLogo
import app.ui.components.SelectableTextField
import currency.Currency
import scope.ColumnScope2

/**
 * Shared no-op content for slots that take a column-scoped composable but have nothing to show.
 */
internal val emptyContentLambda: @Composable ColumnScope2.() -> Unit = {}
/**
 * Shows the currency code with a 24dp logo and no trailing icon; dialogOpen is passed straight
 * through.
 */
internal val dialogContentLambda: @Composable (Currency, Boolean) -> Unit = { currency, dialogOpen ->
    SelectableTextField(
        currency.code,
        dialogOpen,
        leadingIcon = {
            CurrencyLogo(Modifier.size(24.dp), currency.logoUrl)
        },
        trailingIcon = null,
    )
}
