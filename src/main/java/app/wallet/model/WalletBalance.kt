/*
 * One wallet balance with its currency, amounts kept as strings.
 */
package app.wallet.model

import currency.Currency

data class WalletBalance(
    val id: Int,
    val balance: String,
    val balanceUsd: String,
    val sort: Int,
    val currency: Currency,
    val address: String?,
    val hash: String?,
) {
    /**
     * Computed from currency on each access and, being declared in the body, left out of the
     * data-class equality.
     */
    val kind: CurrencyKind
        get() = CurrencyKind.fromCurrency(currency)
}
