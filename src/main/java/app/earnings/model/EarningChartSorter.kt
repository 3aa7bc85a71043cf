/*
 * Rebuilds an earning chart so that each block's history and forecast lists are sorted, and keeps
 * the range, period and block strings as they were.
 */
package app.earnings.model

import app.alrarex.actions.SortComparator

/**
 * Функции сортировки для чарт-данных доходности.
 */
object EarningChartSorter {

    fun sortBlocks(earningChart: EarningChart): EarningChart {
        // Forecast points end up oldest first through DateComparator, and history order comes from
        // SortComparator(1); sortedWith returns new lists, so the input chart is left as it was.
        return EarningChart(
            range = earningChart.range,
            period = earningChart.period,
            blocks = earningChart.blocks.map { block ->
                EarningChartBlock(
                    block = block.block,
                    history = block.history.sortedWith(
                        SortComparator(1)
                    ),
                    forecast = block.forecast.sortedWith(DateComparator<EarningChartForecastPoint>())
                )
            }
        )
    }
}
