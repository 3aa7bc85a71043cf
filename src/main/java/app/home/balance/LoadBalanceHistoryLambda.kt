/*
 * Loads an account's balance history and total balance, then turns them into chart points, a
 * header and a gain summary for the view model state. History is fetched first, then the total,
 * which comes from the optimistic value when given and otherwise from a non-forced fetch, with a
 * cancellation check after each step. A failed history or a missing total instead clears any
 * pending history request and reports history errors.
 */
package app.home.balance

import app.chart.MultiStepLambda
import app.core.util.UiState
import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import app.navigation.actions.AppComponentRegistry
import home.overview.BalanceRequest
import home.overview.BalanceState
import home.overview.HomeHistorySummary
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.loadBalanceHistoryLambda(
    request: BalanceRequest,
    optimisticTotal: Double?,
    accountName: String?
) {
    val historyState = this.transactionRepository.fetchBalanceHistory(request.accountId)
    // Stops here if the calling coroutine was cancelled while the history loaded.
    coroutineScope { ensureActive() }
    val totalState = if (optimisticTotal != null) {
        UiState.Success(optimisticTotal)
    } else {
        this.getTotalBalanceRaw(forceRefresh = false)
    }
    coroutineScope { ensureActive() }
    val totalUsd = (totalState as? UiState.Success)?.data
    if (totalUsd != null && historyState !is UiState.Error) {
        // When an account name is given, it replaces the formatted dollar total as the header.
        val headerBalance = accountName
            ?: "$" + ValueFormat.formatDecimal(2, totalUsd.toString(), true)
        // The history is sorted oldest first, then the current total is appended as the newest
        // point, dated now.
        val baseHistory = if (historyState is UiState.Success) {
            historyState.data
                .sortedWith(ChronologicalComparator(0))
                .toMutableList()
                .also { it.add(BalanceChartPoint(value = totalUsd, date = java.util.Date())) }
        } else {
            emptyList()
        }

        // With a single point the baseline is 0, so delta equals the total and percent is 0.
        val historyFirstValue = if (baseHistory.size > 1) baseHistory.first().value else 0.0
        val historyLastValue = baseHistory.lastOrNull()?.value ?: 0.0
        val delta = historyLastValue - historyFirstValue
        val isPositive = delta >= 0.0
        val sign = if (isPositive) "+" else "-"
        // Example: first 200 and last 250 give delta 50 and 25 percent; first 250 and last 200
        // give sign - and 20 percent.
        val percentChange = if (historyFirstValue != 0.0) (delta / historyFirstValue) * 100.0 else 0.0

        val deltaText = ValueFormat.formatDecimal(2, kotlin.math.abs(delta).toString(), true)
        val percentText = AppComponentRegistry.concat(
            ValueFormat.formatDecimal(2, kotlin.math.abs(percentChange).toString(), false),
            "%"
        )

        this.updateState(
            MultiStepLambda(
                kind = 2,
                primary = headerBalance,
                secondary = baseHistory,
                tertiary = HomeHistorySummary(
                    earningsText = sign + "$" + deltaText + " USD",
                    growthText = AppComponentRegistry.concat(sign, percentText),
                    isPositive = isPositive
                ),
                quaternary = request
            )
        )
    } else {
        // Without a total or after a history failure, only a success state has its pending request cleared.
        this.mutableState.update { current ->
            if (current is BalanceState.SuccessState) {
                current.copy(
                    historyRequest = null
                )
            } else {
                current
            }
        }
        // A history that is still loading reaches here without an error, so only the state update
        // above applies.
        if (historyState is UiState.Error) {
            this.reportError(historyState.message)
        }
    }
}
