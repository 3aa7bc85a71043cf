package app.chart

import app.crypto.CryptoList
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
        cryptoAmount = item.balance,
        usdAmount = item.balanceUsd,
        showUsd = options.showUsdEquivalent
    )
}
