/*
 * Backs the home screen with one BalanceState, which starts as an empty SuccessState. Earnings run
 * in two steps: loadEarnings first records the chosen source and interval and marks the chart
 * loading, then a coroutine fetches a summary and formats it. onResume starts the home-data and
 * news loaders, which receive this view model, and then reloads earnings. The total balance sums
 * the USD value of every wallet, and loadTotalBalanceText turns that sum into dollar text.
 */
package com.lordavo.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.core.util.UiState
import app.core.util.ValueFormat
import app.buycrypto.state.FeeHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.earnings.model.EarningSummary
import home.overview.BalanceState
import home.overview.AccountItem
import home.overview.BalanceRequest
import home.overview.HomeEarningAmounts
import holders.ProfileHolder
import app.savings.model.SavingsDataHolder
import app.savings.model.SavingsLocalHolder
import app.savings.model.SavingsRecordHolder
import app.savings.model.SavingsRemoteHolder
import app.toast.ToastSink
import app.home.balance.loadHomeDataCoroutine
import app.home.balance.loadNewsCoroutine

internal class HomeViewModel(
    toastSink: ToastSink,
    internal val accountRepository: SavingsRecordHolder,
    internal val transactionRepository: SavingsDataHolder,
    internal val rateRepository: SavingsLocalHolder,
    internal val settingsRepository: SavingsRemoteHolder,
    internal val balanceRepository: FeeHolder,
    internal val currencyRepository: ProfileHolder,
) : UexStatefulViewModel<BalanceState>(
        toastSink = toastSink,
        initialState = BalanceState.SuccessState(),
    ) {
    private var loadJob: Job? = null
    /**
     * Holds the earnings fetch that is running and is replaced on each loadEarnings call.
     */
    private var filterJob: Job? = null
    /**
     * Holds the news loader, which is cancelled before a new one starts so that only the latest
     * one keeps running.
     */
    private var pollJob: Job? = null

    companion object {
        // USD amount with two decimals and a leading dollar sign
        private fun formatUsd(value: String): String = "\$${ValueFormat.formatDecimal(2, value, true)}"
    }

    /**
     * Loading passes through unchanged. An Error keeps its message, and its throwable is null
     * whenever loadTotalBalance built it.
     */
    internal suspend fun loadTotalBalanceText(): UiState<String> =
        when (val result = loadTotalBalance(false)) {
            is UiState.Success -> UiState.Success(formatUsd(result.data.toString()))
            is UiState.Error -> UiState.Error(result.message, result.throwable)
            UiState.Loading -> UiState.Loading
        }

    /**
     * Each of the five totals goes through formatUsd. The change text and the flags for positive
     * and empty come from buildPnlToday on today's PnL and percent.
     */
    private fun toEarningAmounts(earnings: EarningSummary): HomeEarningAmounts {
        val change = ValueFormat.buildPnlToday(earnings.pnlToday, earnings.pnlTodayPercent)
        return HomeEarningAmounts(
            formatUsd(earnings.total),
            formatUsd(earnings.uexCoin),
            formatUsd(earnings.saving),
            formatUsd(earnings.staking),
            formatUsd(earnings.referral),
            change.valueText,
            change.isPositive,
            change.isEmpty,
        )
    }

    /**
     * A null argument keeps the current selection. When the state has none, YEAR and SAVING are
     * used. Example: onEarningIntervalSelected(X) keeps the selected source and loads X.
     */
    fun loadEarnings(
        period: BalanceRequest? = null,
        kind: AccountItem? = null,
        refresh: Boolean = true,
    ) {
        val current = state.value as? BalanceState.SuccessState
        val selectedPeriod = period ?: current?.selectedEarningInterval ?: BalanceRequest.YEAR
        val selectedKind = kind ?: current?.selectedEarningSource ?: AccountItem.SAVING
        // Cancels the previous fetch so that its result is normally not applied over the new
        // selection.
        filterJob?.cancel()
        // The selection and the loading flag are written before the fetch, so the screen shows
        // them at once. A state that is not SuccessState is replaced by a default one.
        mutableState.update { value ->
            (value as? BalanceState.SuccessState ?: BalanceState.SuccessState()).copy(
                selectedEarningSource = selectedKind,
                selectedEarningInterval = selectedPeriod,
                isEarningChartLoading = true,
            )
        }
        filterJob =
            viewModelScope.launch {
                // The request sends the interval's label and a one-element list holding the
                // source's type.
                val result = rateRepository.local.submitWithItems(selectedPeriod.label, listOf(selectedKind.type))
                mutableState.update { value ->
                    val content = value as? BalanceState.SuccessState ?: BalanceState.SuccessState()
                    // On any non-Success result the old earningAmounts stay, and only the loading
                    // flag is cleared.
                    if (result is UiState.Success) {
                        content.copy(earningAmounts = toEarningAmounts(result.data), isEarningChartLoading = false)
                    } else {
                        content.copy(isEarningChartLoading = false)
                    }
                }
            }
    }

    /** The home screen shows again: the balance and holds, the news and the earnings load anew. */
    fun onResume() {
        // The loader gets the launched scope, this view model and null.
        viewModelScope.launch { loadHomeDataCoroutine(this, this@HomeViewModel, null) }
        pollJob?.cancel()
        pollJob = viewModelScope.launch { loadNewsCoroutine(this, this@HomeViewModel) }
        loadEarnings()
    }

    fun onEarningChartExpandedToggled() {
        // The toggle works only on SuccessState, and any other state is returned unchanged.
        mutableState.update { value ->
            (value as? BalanceState.SuccessState)?.let { it.copy(isEarningChartExpanded = !it.isEarningChartExpanded) } ?: value
        }
    }

    fun onEarningSourceSelected(source: AccountItem) = loadEarnings(kind = source)

    fun onEarningIntervalSelected(interval: BalanceRequest) = loadEarnings(period = interval)

    /**
     * Returns success when the wallet load succeeded. An empty wallet list sums to 0.0.
     */
    suspend fun loadTotalBalance(forceRefresh: Boolean): UiState<Double> {
        val result = currencyRepository.source.loadWallets()
        val balances = (result as? UiState.Success)?.data
        if (balances != null) {
            // Every listed wallet counts (the server marks no currency as disabled). Each
            // balanceUsd goes through parseDoubleOrZero before summing.
            return UiState.Success(
                balances.sumOf { ValueFormat.parseDoubleOrZero(it.balanceUsd) },
            )
        }
        // Any result that is not Success, including Loading, becomes an Error. Its message is the
        // repository's message or the default text.
        val message = (result as? UiState.Error)?.message ?: "Unable to load balances."
        return UiState.Error(message, null)
    }
}
