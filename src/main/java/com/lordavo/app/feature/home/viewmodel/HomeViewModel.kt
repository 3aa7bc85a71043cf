package com.lordavo.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import common.UiState
import app.core.util.ValueFormat
import app.buycrypto.state.FeeHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.earnings.model.EarningSummary
import home.overview.BalanceState
import overview.EarningKind
import overview.EarningPeriod
import home.overview.HomeEarningAmounts
import holders.ProfileHolder
import app.savings.model.SavingsDataHolder
import app.savings.model.SavingsLocalHolder
import app.savings.model.SavingsRecordHolder
import app.savings.model.SavingsRemoteHolder
import app.toast.ToastSink

internal class HomeViewModel(
    toastSink: ToastSink,
    private val accountRepository: SavingsRecordHolder,
    private val transactionRepository: SavingsDataHolder,
    private val rateRepository: SavingsLocalHolder,
    private val settingsRepository: SavingsRemoteHolder,
    private val balanceRepository: FeeHolder,
    private val currencyRepository: ProfileHolder,
) : UexStatefulViewModel<BalanceState>(
        toastSink = toastSink,
        initialState = BalanceState.SuccessState(),
    ) {
    private var loadJob: Job? = null
    /**
     * At most one earnings request runs at a time. A newer filter cancels the older request so its
     * result cannot overwrite the newer one.
     */
    private var filterJob: Job? = null
    private var pollJob: Job? = null

    companion object {
        // USD amount with two decimals and a leading dollar sign
        private fun formatUsd(value: String): String = "\$${ValueFormat.formatDecimal(2, value, true)}"
    }

    /**
     * Text form of the total balance, e.g. a total of 1234.5 becomes the USD-formatted string with
     * a leading "$".
     */
    private suspend fun loadTotalBalanceText(): UiState<String> =
        when (val result = loadTotalBalance(false)) {
            is UiState.Success -> UiState.Success(formatUsd(result.data.toString()))
            is UiState.Error -> UiState.Error(result.message, result.cause)
            UiState.Loading -> UiState.Loading
        }

    private fun toEarningAmounts(earnings: EarningSummary): HomeEarningAmounts {
        val change = ValueFormat.formatChange(earnings.changeAmount, earnings.changePercent)
        return HomeEarningAmounts(
            formatUsd(earnings.totalAmount),
            formatUsd(earnings.dailyAmount),
            formatUsd(earnings.weeklyAmount),
            formatUsd(earnings.monthlyAmount),
            formatUsd(earnings.yearlyAmount),
            change.text,
            change.isPositive,
            change.isNegative,
        )
    }

    /**
     * Null arguments keep the current selection. If there is none, they default to YEAR and
     * SAVING.
     */
    fun loadEarnings(
        period: EarningPeriod? = null,
        kind: EarningKind? = null,
        refresh: Boolean = true,
    ) {
        val current = state.value as? BalanceState.SuccessState
        val selectedPeriod = period ?: current?.earningPeriod ?: EarningPeriod.YEAR
        val selectedKind = kind ?: current?.earningKind ?: EarningKind.SAVING
        filterJob?.cancel()
        // A non-success state is replaced by a default SuccessState, so earlier content is
        // dropped.
        mutableState.update { value ->
            (value as? BalanceState.SuccessState ?: BalanceState.SuccessState()).copy(
                earningKind = selectedKind,
                earningPeriod = selectedPeriod,
                isEarningsLoading = true,
            )
        }
        filterJob =
            viewModelScope.launch {
                val result = transactionRepository.earnings(selectedKind, selectedPeriod, refresh)
                mutableState.update { value ->
                    val content = value as? BalanceState.SuccessState ?: BalanceState.SuccessState()
                    // On failure the previous amounts stay on screen and only the loading flag
                    // clears. No error is reported.
                    if (result is UiState.Success) {
                        content.copy(earningAmounts = toEarningAmounts(result.data), isEarningsLoading = false)
                    } else {
                        content.copy(isEarningsLoading = false)
                    }
                }
            }
    }

    suspend fun loadTotalBalance(forceRefresh: Boolean): UiState<Double> {
        val result = currencyRepository.service.allBalances()
        val balances = (result as? UiState.Success)?.data
        if (balances != null) {
            // Only enabled currencies count. Each balanceUsd goes through parseDoubleOrZero before
            // summing.
            return UiState.Success(
                balances.filter { it.currency.isEnabled }.sumOf { ValueFormat.parseDoubleOrZero(it.balanceUsd) },
            )
        }
        // Any result that is not Success or Error gets this generic message.
        val message = (result as? UiState.Error)?.message ?: "Unable to load balances."
        return UiState.Error(message, null)
    }
}
