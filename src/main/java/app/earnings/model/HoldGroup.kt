/*
 * Groups holds of one type with their hold days, USD total, per-currency breakdown and individual
 * items.
 */
package app.earnings.model

data class HoldGroup(
    val type: Int,
    val typeName: String,
    val amount: String?,
    val currencyId: Int?,
    val holdDays: Int,
    val totalAmountUsd: Double,
    val depositAt: String?,
    val currencies: List<HoldCurrency>,
    val items: List<HoldItem>
)
