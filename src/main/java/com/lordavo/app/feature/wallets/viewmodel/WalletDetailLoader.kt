/*
 * Builds the wallet detail screen state in stages. It sets Loading, resolves the wallet, and
 * publishes a Content state with placeholder texts and tabs chosen by currency kind. The metadata,
 * first-transactions, holds and rates loaders then run concurrently in the caller's scope, and
 * their results are merged in one state update. Crypto and commodities wallets go on to load chart
 * and about data together and merge them in a second update, while fiat wallets stop after the
 * first.
 */
package com.lordavo.app.feature.wallets.viewmodel

import app.core.util.UiState
import app.transaction.TransactionMetadata
import app.wallet.ChartInterval
import app.wallet.WalletDetailTab as Tab
import app.wallet.WalletDetailState
import app.wallet.formatChangePercent
import app.wallet.model.CourseRate
import app.wallet.model.CurrencyKind
import app.wallet.model.WalletBalance
import app.wallet.model.WalletChartSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * forceRefresh is handed on only to AboutLoader.
 */
internal class WalletDetailLoader(
    private val viewModel: WalletDetailViewModel,
    private val forceRefresh: Boolean
) {

    internal class HoldsLoader(
        private val model: WalletDetailViewModel,
        private val wallet: WalletBalance
    ) {
        suspend operator fun invoke() = model.networkRepository.source.getWalletHolds(wallet.id)
    }

    internal class TransactionsLoader(private val model: WalletDetailViewModel) {
        suspend operator fun invoke(): WalletDetailViewModel.TransactionsPageData {
            // Always requests page 1, and its items replace the transaction list in the merge
            // step.
            return model.loadTransactionsPage(1)
        }
    }

    internal class MetadataLoader(private val model: WalletDetailViewModel) {
        suspend operator fun invoke(): UiState<TransactionMetadata> {
            return model.currencyFormatter.repository.listAll()
        }
    }

    internal class RatesLoader(
        private val kind: CurrencyKind,
        private val model: WalletDetailViewModel
    ) {
        /**
         * Only fiat wallets fetch rates; for other kinds the result is null, so currentRate is
         * null and the spot fields are built from null inputs.
         */
        suspend operator fun invoke(): UiState<List<CourseRate>>? {
            return if (kind == CurrencyKind.FIAT) {
                // Rates ignore the loader's forceRefresh and always pass false.
                model.settingsRepository.source.fetchAllCourseRates(forceRefresh = false)
            } else {
                null
            }
        }
    }

    internal class ChartLoader(
        private val model: WalletDetailViewModel,
        private val wallet: WalletBalance
    ) {
        suspend operator fun invoke(): UiState<WalletChartSnapshot?> {
            // Fixed to one week, matching the ChartInterval.ONE_WEEK set as the selected interval
            // in the initial Content state.
            val range = "1w"
            return model.balanceRepository.source.fetchChart(wallet.id, range)
        }
    }

    internal class AboutLoader(
        private val model: WalletDetailViewModel,
        private val wallet: WalletBalance,
        private val forceRefresh: Boolean
    ) {
        // forceRefresh is captured but not forwarded to the repository
        suspend operator fun invoke() = model.chartRepository.source.fetchCurrencyAbout(wallet.id)
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setState(WalletDetailState.Loading)

        // The wallets are always reloaded, whatever this loader was given, and the one with the
        // route's id is picked.
        // On Error the screen shows the message and nothing else loads. On Loading it returns
        // without a new state, so the screen stays in Loading.
        val walletResult = viewModel.tokenRepository.source.updateWalletStatus(viewModel.route.currencyId, active = true)
        val wallet = when (walletResult) {
            is UiState.Success -> walletResult.data
            is UiState.Error -> {
                viewModel.setState(WalletDetailState.Error(walletResult.message))
                return
            }

            is UiState.Loading -> return
        }

        val kind = wallet.kind
        // The when must cover every CurrencyKind because its value is assigned, so a new kind will
        // not compile until it gets a tab list; fiat has no About tab.
        val tabs = when (kind) {
            CurrencyKind.FIAT -> listOf(Tab.HISTORY, Tab.HOLD)
            CurrencyKind.CRYPTO -> listOf(Tab.HISTORY, Tab.ABOUT, Tab.HOLD)
            CurrencyKind.COMMODITIES -> listOf(Tab.HISTORY, Tab.ABOUT, Tab.HOLD)
        }

        // Placeholders of "--" and the transactions and holds loading flags let the screen show
        // its tabs before any data arrives; later steps change this state only through
        // updateState2 copies.
        viewModel.setState(
            WalletDetailState.Content(
                wallet = wallet,
                walletType = kind,
                priceText = "--",
                changePercentText = "--",
                changeIsPositive = true,
                chartPoints = emptyList(),
                selectedChartInterval = ChartInterval.ONE_WEEK,
                isChartLoading = false,
                selectedTab = Tab.HISTORY,
                availableTabs = tabs,
                transactions = emptyList(),
                isTransactionsLoading = true,
                hasNextPage = false,
                metadata = null,
                holds = emptyList(),
                isHoldsLoading = true,
                aboutInfo = null,
                isAboutLoading = false,
                spotPriceText = "--",
                spotPercentText = "--",
                isSpotPositive = true
            )
        )

        // All four start before any await, so they run concurrently; they are awaited in order,
        // and awaiting a failed deferred rethrows its exception.
        val metadataDeferred = scope.async { MetadataLoader(viewModel).invoke() }
        val transactionsDeferred = scope.async { TransactionsLoader(viewModel).invoke() }
        val holdsDeferred = scope.async { HoldsLoader(viewModel, wallet).invoke() }
        val ratesDeferred = scope.async { RatesLoader(kind, viewModel).invoke() }

        val metadataResult = metadataDeferred.await()
        val transactionsResult = transactionsDeferred.await()
        val holdsResult = holdsDeferred.await()
        val ratesResult = ratesDeferred.await()

        // Non-Success results become null or an empty list, so a failed metadata, holds or rates
        // call leaves those parts blank instead of failing the screen.
        val metadata = (metadataResult as? UiState.Success)?.data
        val transactionsPage = transactionsResult
        val holds = (holdsResult as? UiState.Success)?.data.orEmpty()
        val rates = (ratesResult as? UiState.Success)?.data
        val currentRate = rates?.firstOrNull { it.currencyId == wallet.currency.id }

        // formatChangePercent yields the 24h change text and its sign flag, and these locals keep
        // the names priceText and changeIsPositive, which matters in the chart merge below.
        val (priceText, changeIsPositive) = formatChangePercent(currentRate?.changePercent24h)
        // The page cache is emptied just before page 1's items become the transaction list.
        viewModel.pageCache.clear()
        viewModel.updateState2 {
            copy(
                transactions = transactionsPage.items,
                metadata = metadata,
                holds = holds,
                isTransactionsLoading = false,
                isHoldsLoading = false,
                spotPriceText = viewModel.formatPrice(currentRate?.price, wallet) ?: "--",
                spotPercentText = priceText,
                isSpotPositive = changeIsPositive
            )
        }

        // Fiat wallets end here; isChartLoading and isAboutLoading were already false in the
        // initial state.
        when (kind) {
            CurrencyKind.FIAT -> Unit

            CurrencyKind.CRYPTO, CurrencyKind.COMMODITIES -> {
                val chartDeferred = scope.async { ChartLoader(viewModel, wallet).invoke() }
                val aboutDeferred = scope.async { AboutLoader(viewModel, wallet, forceRefresh).invoke() }

                val chartResult = chartDeferred.await()
                val aboutResult = aboutDeferred.await()

                // A failed chart call gives a null snapshot, so every chart field takes its
                // fallback and chartPoints becomes empty.
                val chartSnapshot = (chartResult as? UiState.Success)?.data
                viewModel.updateState2 {
                    // Inside copy, priceText and changeIsPositive resolve to the locals from
                    // formatChangePercent, because local variables take precedence over receiver
                    // members, while changePercentText falls back to the state's current value.
                    copy(
                        priceText = viewModel.formatPrice(chartSnapshot?.priceText, wallet) ?: priceText,
                        changePercentText = chartSnapshot?.changePercentText ?: changePercentText,
                        changeIsPositive = chartSnapshot?.changeIsPositive ?: changeIsPositive,
                        aboutInfo = (aboutResult as? UiState.Success)?.data,
                        chartPoints = chartSnapshot?.points.orEmpty(),
                        isChartLoading = false
                    )
                }
            }
        }
    }
}
