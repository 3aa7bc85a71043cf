/*
 * One fee entry: a string amount and a required currency ID, with optional code, type and percent.
 */
package app.transaction

data class TransactionFeeItem(
    val amount: String,
    val currencyId: Int,
    val currencyCode: String?,
    val type: String?,
    val percent: String?
)
