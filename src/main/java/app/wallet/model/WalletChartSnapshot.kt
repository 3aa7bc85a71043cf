/*
 * Chart data with preformatted price and change text; changeIsPositive carries the sign apart from
 * the text.
 */
package app.wallet.model

import app.earnings.model.BalanceChartPoint

data class WalletChartSnapshot(
    val priceText: String,
    val changePercentText: String,
    val changeIsPositive: Boolean,
    val points: List<BalanceChartPoint>,
)
