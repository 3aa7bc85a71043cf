package app.earnings.model

/** Sorts forecast points by date, oldest first. */
internal class DateComparator<T> : Comparator<EarningChartForecastPoint> {
    /**
     * Compares millisecond timestamps. Equal dates give 0, so sortedWith keeps their input order.
     */
    override fun compare(o1: EarningChartForecastPoint, o2: EarningChartForecastPoint): Int {
        return compareValues(o1.date.time, o2.date.time)
    }
}
