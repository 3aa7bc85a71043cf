/*
 * Shows the receipt button and, when the exchange result carries a new balance that is not blank,
 * a balance card in the target currency.
 */
package exchange.ui

import androidx.compose.runtime.Composable
import app.exchange.model.CreateExchangeResult
import app.ui.components.view_ic_details

@Composable
internal fun ReceiptActions(
    onViewReceipt: () -> Unit,
    transaction: CreateExchangeResult,
) {
    view_ic_details(contentDescription = "View transaction receipt", onClick = onViewReceipt)

    // Null, empty or whitespace-only balances skip the balance card.
    val balance = transaction.newBalance?.takeIf { it.isNotBlank() }
    if (balance != null) {
        showBalanceCard(
            currencyCode = transaction.toCurrencyCode,
            newBalance = balance,
        )
    }
}
