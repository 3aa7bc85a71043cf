/*
 * Display data for one hold row, with the amount preformatted and dates kept as strings.
 */
package app.hold.ui

internal data class HoldItemViewData(
    val id: String,
    val type: Int,
    val typeName: String?,
    val amountText: String,
    val currencyCode: String,
    val expiredAtIso: String?,
    val createdAtIso: String?,
    val reason: String?
)
