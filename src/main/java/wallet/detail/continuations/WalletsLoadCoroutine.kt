/*
 * Loads wallets, holds, monthly earnings and course rates together and combines them into one
 * Content state for the wallets screen. The four requests all start before any is awaited, and
 * their results are then read in a fixed order. Only the wallets result decides whether the screen
 * gets new Content. Failures of the other three are reported, and their parts are filled from the
 * previous Content, or from defaults on the first load. The search query, filter and
 * hidden-balance flag carry over from the earlier Content, and the finished state is sorted before
 * it is set.
 */
package wallet.detail.continuations

import app.core.util.UiState
import app.core.util.ValueFormat
import app.earnings.model.HoldsData
import app.ui.components.StatusKind
import app.wallet.WalletFilter
import app.wallet.WalletListState
import app.wallet.WalletSummaryUiModel
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.WalletsLoadCoroutine(viewModel: WalletsViewModel) {
    // This is null when no Content exists yet, including while Loading or Error is shown, so all
    // of those cases count as a first load.
    val currentState = viewModel.state.value as? WalletListState.Content

    // Only show Loading on the very first load (no Content yet).
    if (currentState == null) {
        viewModel.setState(WalletListState.Loading)
    }

    // Each async call starts right away, so the four waits overlap instead of running one after
    // another.
    val walletsDeferred = async { viewModel.walletRepository.source.loadWallets() }
    val holdsDeferred = async { viewModel.priceRepository.api.load() }
    val earningsDeferred = async {
        viewModel.balanceRepository.local.submitWithItems("month", null)
    }
    val ratesDeferred = async { viewModel.settingsRepository.source.fetchAllCourseRates(true) }

    val walletsState = walletsDeferred.await()
    val holdsState = holdsDeferred.await()
    val earningsState = earningsDeferred.await()
    val ratesState = ratesDeferred.await()

    // Errors from holds, earnings and rates are reported here but still lead to a Content state.
    when (walletsState) {
        is UiState.Success -> {
            if (holdsState is UiState.Error) {
                viewModel.report(holdsState.message, StatusKind.ERROR)
            }
            if (earningsState is UiState.Error) {
                viewModel.report(earningsState.message, StatusKind.ERROR)
            }
            if (ratesState is UiState.Error) {
                viewModel.report(ratesState.message, StatusKind.ERROR)
            }

            val existing = currentState
            // On the first load these default to a visible balance, an empty query and ALL.
            val isBalanceHidden = existing?.summary?.isBalanceHidden ?: false
            val searchQuery = existing?.searchQuery.orEmpty()
            val filter = existing?.selectedFilter ?: WalletFilter.ALL
            val allWallets = walletsState.data

            // Every listed wallet counts (currencies carry no active flag: the server lists no
            // disabled one), and unparsable balances add zero.
            val activeWallets = allWallets
            val totalBalance = activeWallets.sumOf { ValueFormat.parseDoubleOrZero(it.balanceUsd) }

            val holdsByCurrencyId = mutableMapOf<Int, Double>()
            val holdsData = (holdsState as? UiState.Success<HoldsData>)?.data
            val holdsList = holdsData?.holds
            val totalOnHold = when {
                // Fresh holds give a dollar total, with a null totalAmountUsd counting as 0. If
                // holds failed, the earlier text is kept, or "--" on the first load.
                holdsData != null -> "$${ValueFormat.formatDecimal(2, ValueFormat.parseDoubleOrZero(holdsData.totalAmountUsd ?: "0").toString(), true)}"
                currentState != null -> currentState.summary?.totalAmountOnHold ?: "--"
                else -> "--"
            }
            // This counts hold groups, not their nested currency entries.
            val holdsCount = holdsList?.size ?: currentState?.summary?.holdsCount ?: 0
            // Adds up held amounts per currency id at both the group level and the nested level.
            // Id 0 is skipped, and a null id is skipped at the group level. For example, a group
            // with currencyId 3 and amount "5" that holds an entry for id 3 with amount "2" gives
            // 7.0 for id 3.
            holdsList.orEmpty().forEach { group ->
                if (group.currencyId != null && group.currencyId != 0) {
                    val usdVal = group.amount?.let { ValueFormat.parseDoubleOrZero(it) } ?: 0.0
                    holdsByCurrencyId[group.currencyId] = (holdsByCurrencyId[group.currencyId] ?: 0.0) + usdVal
                }
                group.currencies.forEach { h ->
                    val usdVal = h.amount?.let { ValueFormat.parseDoubleOrZero(it) } ?: h.usdAmount
                    if (h.currencyId != 0) {
                        holdsByCurrencyId[h.currencyId] = (holdsByCurrencyId[h.currencyId] ?: 0.0) + usdVal
                    }
                }
            }

            val existingSummary = currentState?.summary
            val fallbackPnlText = existingSummary?.pnlTodayText.orEmpty()
            val fallbackPositive = existingSummary?.isPnlPositive ?: true
            val fallbackEmpty = existingSummary?.isPnlEmpty ?: true
            // If earnings did not succeed, the earlier PnL text and flags are reused. On the first
            // load this gives empty text that is marked positive and empty.
            val (pnlText, pnlPositive, pnlEmpty) = when (earningsState) {
                is UiState.Success -> {
                    val earnings = earningsState.data
                    ValueFormat.buildPnlToday(earnings.pnlToday, earnings.pnlTodayPercent)
                }
                else -> ValueFormat.PnlTodayFormatted(fallbackPnlText, fallbackPositive, fallbackEmpty)
            }

            // With duplicate currencyId values, associateBy keeps the last rate. A failed fetch
            // keeps the earlier map, or an empty one.
            val courseRatesByCurrencyId = when (ratesState) {
                is UiState.Success -> ratesState.data.associateBy { it.currencyId }
                else -> currentState?.courseRatesByCurrencyId.orEmpty()
            }

            val state = WalletListState.Content(
                summary = WalletSummaryUiModel(
                    totalBalance = "$${ValueFormat.formatDecimal(2, totalBalance.toString(), true)}",
                    totalAmountOnHold = totalOnHold,
                    holdsCount = holdsCount,
                    pnlTodayText = pnlText,
                    isPnlPositive = pnlPositive,
                    isPnlEmpty = pnlEmpty,
                    isBalanceHidden = isBalanceHidden
                ),
                wallets = allWallets,
                holdAmountByCurrencyId = holdsByCurrencyId,
                courseRatesByCurrencyId = courseRatesByCurrencyId,
                searchQuery = searchQuery,
                selectedFilter = filter
            )
            // with(WalletsViewModel) puts that object's members in scope so that sortByPriceDesc
            // can be called on the new state.
            viewModel.setState(with(WalletsViewModel) { state.sortByPriceDesc() })
        }
        else -> {
            // A result that is neither Success nor Error falls back to this generic message.
            val message = (walletsState as? UiState.Error)?.message ?: "Unable to load wallets."
            // Only a first load replaces the screen with Error. Later failures keep the earlier
            // Content on screen and show the message as a report.
            if (currentState == null) viewModel.setState(WalletListState.Error(message))
            else { viewModel.report(message, StatusKind.ERROR); viewModel.setState(currentState) }
        }
    }
}
