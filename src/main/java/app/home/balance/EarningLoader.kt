/*
 * Builds the home balance screen state for one period and account type. Up to three fetches run at
 * once on the caller's scope: cards for every type (only when withCards is set), cards for the
 * account type, and a remote chart. Once all three have been awaited, load reports failures to the
 * view model, turns the first chart series into actual and projected lines with date labels, and
 * publishes everything in one updateState call.
 */
package app.home.balance

import app.core.util.UiState
import app.core.util.ValueFormat
import app.earnings.model.BalanceChartPoint
import app.welviro.navigation.HomeState
import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.home.viewmodel.HomeViewModel
import home.overview.AccountItem
import home.overview.BalanceRequest
import home.overview.HomeEarningChartUi
import java.time.ZoneOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

class EarningLoader(
    private val period: BalanceRequest,
    private val withCards: Boolean,
    private val viewModel: HomeViewModel,
    private val mode: AccountItem
) {
    public suspend fun load(scope: CoroutineScope) {
        val label = this.period.label
        // Every async is started before the first await, so the fetches overlap instead of running
        // one after another.
        val cardsJob = if (this.withCards) scope.async {
            viewModel.rateRepository.local.fetchCards(label, null)
        } else null
        val accountJob = scope.async {
            viewModel.rateRepository.local.fetchCards(label, listOf(mode.type))
        }
        val chartJob = scope.async {
            // Period ordinals 0 to 3 map to a chart interval and any other ordinal throws, so a
            // new BalanceRequest entry also needs branches here and in the label pattern and count
            // below.
            val interval = when (period.ordinal) {
                0 -> "day"
                1, 2 -> "week"
                3 -> "month"
                else -> throw NoWhenBranchMatchedException()
            }
            viewModel.settingsRepository.remote.fetchChart(label, interval, mode.type)
        }
        val cardsState = cardsJob?.await()
        val accountState = accountJob.await()
        val chartState = chartJob.await()
        // If the scope was cancelled during the awaits, this throws, so a stale request reports no
        // errors and pushes no state.
        scope.ensureActive()
        // At most one of the two card errors is reported: the all-cards error when withCards is
        // set, otherwise the account error. Chart errors are reported separately.
        if (this.withCards && (cardsState is UiState.Error)) {
            UexViewModel.reportError(this.viewModel, cardsState.message)
        } else {
            if (!this.withCards && (accountState is UiState.Error)) {
                UexViewModel.reportError(this.viewModel, accountState.message)
            }
        }
        if (chartState is UiState.Error) {
            UexViewModel.reportError(this.viewModel, chartState.message)
        }
        // Any state other than Success gives a null summary instead of stopping the load.
        val accountSummary = (accountState as? UiState.Success)?.data?.let { HomeViewModel.toSummary(this.viewModel, it) }
        val cardsSummary = (cardsState as? UiState.Success)?.data?.let { HomeViewModel.toSummary(this.viewModel, it) }
        val chartData = (chartState as? UiState.Success)?.data
        val chart = if (chartData != null) {
            // Only the first series is read, and a missing series produces empty lists.
            val series = chartData.series.firstOrNull()
            val primaryPoints = (series?.entries ?: emptyList())
                .sortedBy { it.date }
                .map { BalanceChartPoint(it.primaryValue, it.date) }
            val secondaryPoints = (series?.entries ?: emptyList())
                .sortedBy { it.date }
                .map { BalanceChartPoint(it.secondaryValue, it.date) }
            // Projections are only shown for saving accounts
            val projections = if (this.mode == AccountItem.SAVING) {
                (series?.projections ?: emptyList()).sortedBy { it.date }
            } else {
                emptyList()
            }
            // Projected lines start from the last actual point of their line
            val primaryProjected = projections.map { BalanceChartPoint(it.projectedPrimary, it.date) }
            // Example: actual points end at Mar 3 and projections fall on Mar 4 and Mar 5, giving
            // the line [Mar 3, Mar 4, Mar 5] so it joins the actual line.
            val primaryProjection = if (primaryProjected.isEmpty()) {
                emptyList()
            } else {
                val anchor = primaryPoints.lastOrNull()
                if (anchor != null) listOf(anchor) + primaryProjected else primaryProjected
            }
            val secondaryProjected = projections.map { BalanceChartPoint(it.projectedSecondary, it.date) }
            val secondaryProjection = if (secondaryProjected.isEmpty()) {
                emptyList()
            } else {
                val anchor = secondaryPoints.lastOrNull()
                if (anchor != null) listOf(anchor) + secondaryProjected else secondaryProjected
            }
            // The merged points only drive the labels, and distinctBy keeps one point per
            // timestamp so shared dates count once.
            val points = (primaryPoints + secondaryPoints + primaryProjection + secondaryProjection)
                .distinctBy { it.date.time }
                .sortedBy { it.date }
            val labels = if (points.isEmpty()) {
                emptyList()
            } else {
                val pattern = when (this.period.ordinal) {
                    0 -> "EEE"
                    1 -> "MMM d"
                    2, 3 -> "MMM"
                    else -> throw NoWhenBranchMatchedException()
                }
                val maxLabels = when (this.period.ordinal) {
                    0 -> 7
                    1, 2 -> 6
                    3 -> 12
                    else -> throw NoWhenBranchMatchedException()
                }.coerceAtMost(points.size)
                // Example: with 20 points and a limit of 6, the fractions 0, 0.2 … 1 times 19
                // round to indices 0, 4, 8, 11, 15 and 19, so both ends are always labelled.
                if (points.size > maxLabels) {
                    // Pick evenly spaced points across the whole range
                    List(maxLabels) { index ->
                        val fraction = if (maxLabels == 1) 0f else index / (maxLabels - 1f)
                        val pointIndex = (fraction * (points.size - 1)).roundToInt().coerceIn(0, points.size - 1)
                        // Dates are formatted in UTC, so labels do not shift with the device time
                        // zone.
                        ValueFormat.formatDate(points[pointIndex].date, pattern, ZoneOffset.UTC)
                    }
                } else {
                    points.map { ValueFormat.formatDate(it.date, pattern, ZoneOffset.UTC) }
                }
            }
            val lastPoint = primaryPoints.lastOrNull()
            // The value is null when there are no actual points or no projections, which covers
            // every mode except SAVING.
            val projectionStart = if (lastPoint == null || projections.isEmpty()) null else lastPoint.date
            HomeEarningChartUi(primaryPoints, secondaryPoints, primaryProjection, secondaryProjection, labels, projectionStart)
        } else {
            // A failed chart fetch still yields an empty chart object rather than null.
            HomeEarningChartUi()
        }
        this.viewModel.updateState(HomeState(cardsSummary, accountSummary, this.mode, this.period, chart))
    }
}
