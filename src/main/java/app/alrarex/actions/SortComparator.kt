/*
 * Compares items by mode. Mode 0 casts both items to Currency and puts base currencies first. Any
 * other mode casts to EarningChartHistoryPoint and orders by date time, oldest first. An item of
 * the wrong type fails at the cast.
 */
package app.alrarex.actions

import currency.Currency
import app.earnings.model.EarningChartHistoryPoint

class SortComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (mode) {
        // Currencies, base currencies first.
        0 -> compareValues((right as Currency).isBase, (left as Currency).isBase)
        // Chart points, oldest first.
        else -> compareValues(
            (left as EarningChartHistoryPoint).date.time,
            (right as EarningChartHistoryPoint).date.time,
        )
    }
}
