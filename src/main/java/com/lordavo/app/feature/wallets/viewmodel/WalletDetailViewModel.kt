/*
 * Backs a wallet detail screen whose currency comes from the navigation route. Init starts
 * WalletDetailLoader, and user actions later change the state: chart interval picks, tab picks and
 * paged transaction loading. Every action works only while the state is Content and is skipped
 * otherwise. Formatting helpers turn balances, transactions and holds into display text, using
 * server metadata labels when they exist. The page counter is shared between loadNextPage and
 * loadTransactionsPage, so each appended page follows the last one requested.
 */
package com.lordavo.app.feature.wallets.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.earnings.model.BalanceChartPoint
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.navigation.routes.WalletsRoute
import app.core.util.UiState
import app.core.util.ValueFormat
import holders.ConfigHolder
import holders.DeviceHolder
import holders.LocaleHolder
import holders.SessionHolder
import holders.TokenHolder
import java.util.Date
import kotlinx.coroutines.launch
import app.network.UrlResolver
import app.di.AndroidContext
import ledger.TransactionMapper
import ledger.TransactionSource
import app.wallet.WalletDetailState
import app.toast.ToastSink
import app.transaction.Transaction
import app.transaction.TransactionMetadata
import app.wallet.model.WalletBalance
import app.wallet.ChartInterval
import app.wallet.WalletDetailTab
import app.wallet.model.WalletHoldItem

class WalletDetailViewModel(
    savedStateHandle: SavedStateHandle,
    toastSink: ToastSink,
    val walletRepository: AndroidContext,
    val priceRepository: UrlResolver,
    val tokenRepository: TokenHolder,
    val balanceRepository: DeviceHolder,
    val chartRepository: SessionHolder,
    val networkRepository: LocaleHolder,
    val settingsRepository: ConfigHolder,
    val transactionsRepository: TransactionSource,
    val currencyFormatter: TransactionMapper,
) : UexStatefulViewModel<WalletDetailState>(toastSink, WalletDetailState.Loading) {

    /**
     * The typed route is read from saved state, and its currencyId is the currency filter for
     * every transactions request.
     */
    val route = savedStateHandle.toRoute<WalletsRoute.Detail>()
    val walletId: String = route.currencyId.toString()
    /**
     * Holds the last page number requested; because it starts at 1, the first loadNextPage asks
     * for page 2.
     */
    var page: Int = 1
    val pageCache = mutableMapOf<Int, TransactionsPageData>()

    init {
        // The state already starts as Loading; the loader sets it again before the wallet request.
        viewModelScope.launch { WalletDetailLoader(this@WalletDetailViewModel, forceRefresh = false)(this) }
    }

    // Flat two-point chart spanning the last 24 hours at the wallet's current fiat value.
    fun chartPoints(wallet: WalletBalance): List<BalanceChartPoint> {
        val value = ValueFormat.parseDoubleOrZero(wallet.balanceUsd)
        val now = Date()
        // 86,400,000 ms is 24 hours, so the two points are one day apart.
        val dayAgo = Date(now.time - 86_400_000L)
        return listOf(BalanceChartPoint(value, dayAgo), BalanceChartPoint(value, now))
    }

    // Fiat value per unit of balance; without a positive balance the fiat value itself is used.
    fun unitPrice(wallet: WalletBalance): String {
        val balance = ValueFormat.parseDoubleOrZero(wallet.balance)
        var price = ValueFormat.parseDoubleOrZero(wallet.balanceUsd)
        // For example, balance "2" and balanceUsd "100" give 50. With a zero balance, a price that
        // is negative or NaN is forced to 0.
        if (balance > 0.0) {
            price /= balance
        } else if (!(price > 0.0)) {
            price = 0.0
        }
        // The price is formatted to the currency's decimal count, and the escaped dollar sign is
        // literal text.
        return "\$" + ValueFormat.formatDecimal(wallet.currency.decimal, price.toString(), true)
    }

    suspend fun loadTransactionsPage(pageNumber: Int): TransactionsPageData {
        val result = transactionsRepository.getPage(pageNumber, dateFrom = null, dateTo = null, currency = walletId, status = null, type = null)
        // Any result other than Success gives an empty page with hasNextPage false, and that ends
        // further paging.
        return if (result is UiState.Success) {
            TransactionsPageData(result.data.transactions, result.data.hasNextPage)
        } else {
            TransactionsPageData()
        }
    }

    fun formatPrice(rawPrice: String?, wallet: WalletBalance): String? {
        // A null or blank price gives null, so onChartIntervalSelected keeps the price text it
        // already shows.
        val trimmed = rawPrice?.trim() ?: ""
        if (trimmed.isEmpty()) return null
        // A leading "$" and any spaces are removed first, so "$ 12.5" is not shown with two signs.
        val amount = trimmed.removePrefix("\$").trim()
        return "\$" + ValueFormat.formatDecimal(wallet.currency.decimal, amount, true)
    }

    /**
     * Reads the state at call time and does nothing unless it is Content, so a result that arrives
     * after the screen left Content is dropped.
     */
    fun updateState2(transform: WalletDetailState.Content.() -> WalletDetailState.Content) {
        val content = state.value as? WalletDetailState.Content ?: return
        setState(content.transform())
    }

    /** Shows the chart of the picked range, from the server's price history. */
    fun onChartIntervalSelected(interval: ChartInterval) {
        val content = state.value as? WalletDetailState.Content ?: return
        // The interval and the loading flag are set before the fetch, so the picked tab shows at
        // once.
        setState(content.copy(selectedChartInterval = interval, isChartLoading = true))
        viewModelScope.launch {
            // A failed fetch gives null: the price and change texts keep their old values, but the
            // chart points are cleared.
            val chart = (balanceRepository.source.fetchChart(content.wallet.id, interval.apiValue) as? UiState.Success)?.data
            // Edits the latest state instead of the copy taken before the fetch, so changes made
            // during the request are kept.
            updateState2 {
                copy(
                    priceText = formatPrice(chart?.priceText, content.wallet) ?: priceText,
                    changePercentText = chart?.changePercentText ?: changePercentText,
                    changeIsPositive = chart?.changeIsPositive ?: changeIsPositive,
                    chartPoints = chart?.points.orEmpty(), isChartLoading = false
                )
            }
        }
    }

    fun onTabSelected(tab: WalletDetailTab) = updateState2 { copy(selectedTab = tab) }

    /** Appends the next page of the wallet's transactions while the server has more. */
    fun loadNextPage() {
        val content = state.value as? WalletDetailState.Content ?: return
        // This guard stops a second request while one is running and stops paging after the last
        // page.
        if (!content.hasNextPage || content.isTransactionsLoading) return
        setState(content.copy(isTransactionsLoading = true))
        viewModelScope.launch {
            // The counter moves forward only after the request returns, so two quick calls cannot
            // both advance it.
            val next = loadTransactionsPage(page + 1)
            page += 1
            updateState2 { copy(transactions = transactions + next.items, hasNextPage = next.hasNextPage, isTransactionsLoading = false) }
        }
    }

    /**
     * This is null whenever the state is not Content, and then the callers fall back to raw
     * values.
     */
    private val metadata get() = (state.value as? WalletDetailState.Content)?.metadata

    /** The transaction's kind, as the server's metadata names it. */
    fun transactionTitle(transaction: Transaction): Any =
        labelFor(metadata, transaction.transactionType.type) ?: transaction.transactionType.label

    /**
     * For example, "0.5 BTC · Completed", where the status label comes from metadata or else the
     * raw status.
     */
    fun transactionSubtitle(transaction: Transaction): String =
        "${ValueFormat.formatCrypto(transaction.amount)} ${transaction.currency.code} · " +
            (metadata?.statuses?.get(transaction.status) ?: transaction.status)

    /**
     * A typeName from the server wins over the label; a null type is looked up as code 0.
     */
    fun holdTitle(item: WalletHoldItem, metadata: TransactionMetadata): String =
        item.typeName ?: labelFor(metadata, item.type ?: 0).orEmpty()

    /**
     * The unlock time is converted to local time, and the text is empty when no unlock time is
     * set.
     */
    fun holdSubtitle(item: WalletHoldItem): String = item.unlockAt?.let(ValueFormat::formatUtcToLocal).orEmpty()

    /**
     * A missing amount is shown as "0" followed by the wallet's currency code.
     */
    fun holdAmount(item: WalletHoldItem, wallet: WalletBalance): String =
        "${ValueFormat.formatCrypto(item.amount ?: "0")} ${wallet.currency.code}"

    fun holdExtra(metadata: TransactionMetadata, item: WalletHoldItem): Any = labelFor(metadata, item.type ?: 0).orEmpty()

    /**
     * The defaults stand for an empty page with no more pages after it.
     */
    data class TransactionsPageData(
        val items: List<Transaction> = emptyList(),
        val hasNextPage: Boolean = false,
    )

    companion object {
        // Looks the code up as is, then zero-padded to two digits.
        fun labelFor(metadata: TransactionMetadata?, code: Int): String? {
            val labels = metadata?.type ?: return null
            // Code 5 looks up "5" and then "05", while code 12 looks up "12" both times.
            return labels[code.toString()] ?: labels[code.toString().padStart(2, '0')]
        }
    }

}
