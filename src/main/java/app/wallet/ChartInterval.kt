package app.wallet

/**
 * Range of a wallet's price chart: apiValue is the interval the server takes ("1w"), label the
 * chip text. The chips show in declaration order.
 */
enum class ChartInterval(val apiValue: String, val label: String) {
    ONE_DAY("1d", "1D"),
    ONE_WEEK("1w", "1W"),
    ONE_MONTH("1m", "1M"),
    ONE_YEAR("1y", "1Y"),
    ALL_TIME("all_time", "All"),
}
