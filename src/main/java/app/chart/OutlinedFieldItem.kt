package app.chart

import app.crypto.CryptoListState.CryptoList
import app.ui.components.TextFieldLayout
import androidx.compose.runtime.Composable
import currency.Currency

/**
 * Field row for a single asset: [Currency.code] as value, the name as label when it differs
 * from the code, the logo as leading content, and balance line(s) when
 * [CryptoList.showBalances] is set (passed via [options]).
 */
class OutlinedFieldItem(
    private val options: CryptoList
) {
    @Composable
    operator fun invoke(
        currency: Currency,
        selected: Boolean
    ) {
        val name = currency.name

        // A blank name, or one equal to the code ignoring case ("btc" for "BTC"), gives no label,
        // so the code is not shown twice.
        TextFieldLayout(
            text = currency.code,
            selected = selected,
            label = name.takeIf { it.isNotBlank() && !it.equals(currency.code, ignoreCase = true) },
            trailing = if (options.showBalances) {
                { HelperTextContent(currency, options) }
            } else {
                // With showBalances off the slot is null and no balance lines are drawn.
                null
            },
            leading = { LabelContent(currency) },
        )
    }
}
