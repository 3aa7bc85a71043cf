package app.chart

import app.crypto.CryptoListState.CryptoList
import androidx.compose.runtime.Composable
import currency.Currency

/**
 * Balance lines shown in [OutlinedFieldItem] when [CryptoList.showBalances] is set.
 */
@Composable
fun HelperTextContent(item: Currency, options: CryptoList) {
    // Whether the USD line appears depends only on options.showUsdEquivalent. The caller already
    // checked showBalances.
    showTrimmedText(
        value = item.balance,
        currencyCode = item.balanceUsd,
        hasCurrency = options.showUsdEquivalent
    )
}
