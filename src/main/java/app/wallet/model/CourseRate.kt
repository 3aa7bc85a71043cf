/*
 * Holds one currency's price and 24-hour change as text; either may be null.
 */
package app.wallet.model

data class CourseRate(
    val currencyId: Int,
    val price: String?,
    val changePercent24h: String?,
)
