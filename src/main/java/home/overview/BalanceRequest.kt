package home.overview

/**
 * Chart period of the home screen. label names the earnings range and accountId the balance
 * history interval; the chart step is picked by ordinal, so the order matters.
 */
enum class BalanceRequest(val label: String, val accountId: String) {
    DAY("day", "1d"),
    WEEK("week", "1w"),
    MONTH("month", "1m"),
    YEAR("year", "1y"),
}
