/*
 * Pairs a numeric payment method type with its label; neither may be null.
 */
package app.transaction

data class PaymentMethod(
    val type: Int,
    val label: String
)
