/*
 * A single hold entry with its amount, USD value, optional release time and reason.
 */
package app.earnings.model

data class HoldItem(
    val id: Int,
    val currencyId: Int?,
    val amount: String,
    val currencyCode: String?,
    val currencyFrom: String?,
    val currencyTo: String?,
    val usdAmount: Double,
    val releaseAt: String?,
    val reason: String?
)
