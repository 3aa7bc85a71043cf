/*
 * A fee amount, kept as a string, in the currency named by code; id may be null.
 */
package app.transaction

data class TransactionFeeOtherCurrency(
    val code: String,
    val id: Int?,
    val amount: String
)
