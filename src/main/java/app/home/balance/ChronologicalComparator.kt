/*
 * Orders values ascending by kind: kind 0 compares chart points by timestamp, and any other kind
 * compares int arrays by their first element.
 */
package app.home.balance

import app.earnings.model.BalanceChartPoint

internal class ChronologicalComparator(
    private val kind: Int
) : Comparator<Any> {
    override fun compare(
        o1: Any?,
        o2: Any?
    ): Int {
        return when (kind) {
            0 ->
                compareValues(
                    (o1 as BalanceChartPoint).date.time,
                    (o2 as BalanceChartPoint).date.time
                )

            else -> {
                // Example: first elements 3 and 5 give -2, so the array starting with 3 sorts
                // first.
                val aArray = o1 as IntArray?
                val bArray = o2 as IntArray?
                aArray!![0] - bArray!![0]
            }
        }
    }
}
