package home.overview

import app.core.util.ValueFormat
import app.earnings.model.EarningChartForecastPoint
import currency.Currency
import java.math.BigDecimal

/**
 * Mode 0 orders forecast points by date; any other mode orders currencies by USD balance, largest first.
 */
internal class SortComparator(private val mode: Int) : Comparator<Any> {
    /**
     * Each mode casts both arguments, so items of the other type throw ClassCastException.
     */
    override fun compare(a: Any, b: Any): Int =
        when (mode) {
            // Earliest date first. The other branch puts b before a so the largest balance sorts
            // first. A balance that parses to null counts as zero.
            0 -> compareValues(
                (a as EarningChartForecastPoint).date.time,
                (b as EarningChartForecastPoint).date.time,
            )

            else -> compareValues(
                ValueFormat.parseDecimal((b as Currency).balanceUsd) ?: BigDecimal.ZERO,
                ValueFormat.parseDecimal((a as Currency).balanceUsd) ?: BigDecimal.ZERO,
            )
        }
}
