/*
 * Top-level holds result made of the groups, an optional USD total and a count.
 */
package app.earnings.model

data class HoldsData(
    val holds: List<HoldGroup>,
    val totalAmountUsd: String?,
    val count: Int
)
