/*
 * Models the wallet detail screen as one of three UI states: loading, an error message, or full
 * content. Content keeps a separate loading flag for the chart, transactions, holds and about
 * sections, so each can refresh while the rest stays on screen.
 */
package app.wallet

import app.earnings.model.BalanceChartPoint
import app.toast.UiState
import app.transaction.Transaction
import app.transaction.TransactionMetadata
import app.wallet.model.CurrencyKind
import app.wallet.model.WalletAboutInfo
import app.wallet.model.WalletBalance
import app.wallet.model.WalletHoldItem

sealed interface WalletDetailState : UiState {
    /**
     * The price and spot fields each pair display text with a sign flag, the same shape that
     * formatChangePercent returns; hasNextPage and metadata go with the transactions list.
     */
    data class Content(
        val wallet: WalletBalance,
        val walletType: CurrencyKind,
        val priceText: String,
        val changePercentText: String,
        val changeIsPositive: Boolean,
        val chartPoints: List<BalanceChartPoint>,
        val selectedChartInterval: ChartInterval,
        val isChartLoading: Boolean,
        val selectedTab: WalletDetailTab,
        val availableTabs: List<WalletDetailTab>,
        val transactions: List<Transaction>,
        val isTransactionsLoading: Boolean,
        val hasNextPage: Boolean,
        val metadata: TransactionMetadata?,
        val holds: List<WalletHoldItem>,
        val isHoldsLoading: Boolean,
        val aboutInfo: WalletAboutInfo?,
        val isAboutLoading: Boolean,
        val spotPriceText: String,
        val spotPercentText: String,
        val isSpotPositive: Boolean,
        val homePage: String = "",
    ) : WalletDetailState

    data object Loading : WalletDetailState

    data class Error(val message: String) : WalletDetailState
}
