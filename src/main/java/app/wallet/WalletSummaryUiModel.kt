/*
 * Holds the wallet totals header text; its defaults show "--" placeholders, zero holds and an
 * empty, non-negative PnL.
 */
package app.wallet

data class WalletSummaryUiModel(
    val totalBalance: String = "--",
    val totalAmountOnHold: String = "--",
    val holdsCount: Int = 0,
    val pnlTodayText: String = "",
    val isPnlPositive: Boolean = true,
    val isPnlEmpty: Boolean = true,
    val isBalanceHidden: Boolean = false,
)
