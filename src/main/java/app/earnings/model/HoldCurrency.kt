/*
 * Per-currency amount within a hold group, with nullable codes and a USD value.
 */
package app.earnings.model

data class HoldCurrency(
    val currencyId: Int,
    val currencyCode: String?,
    val currencyFrom: String?,
    val currencyTo: String?,
    val amount: String?,
    val usdAmount: Double
)
