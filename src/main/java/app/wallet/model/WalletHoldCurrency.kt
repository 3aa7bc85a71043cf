/*
 * One currency amount inside a hold, every field nullable.
 */
package app.wallet.model

data class WalletHoldCurrency(
    val currencyId: Int?,
    val currencyCode: String?,
    val currencyFrom: String?,
    val currencyTo: String?,
    val amount: String?,
    val usdAmount: Double?,
)
