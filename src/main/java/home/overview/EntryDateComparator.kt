/*
 * Orders balance chart points by the millisecond time of their dates, earliest first.
 */
package home.overview

import app.earnings.model.BalanceChartPoint

internal class EntryDateComparator<T> : Comparator<BalanceChartPoint> {
    override fun compare(
        o1: BalanceChartPoint,
        o2: BalanceChartPoint,
    ): Int = compareValues(o1.date.time, o2.date.time)
}
