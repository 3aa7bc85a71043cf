/*
 * A held deposit with its dates as text, hold length in days and a USD total; currencies is its
 * only non-null field.
 */
package app.wallet.model

data class WalletHoldItem(
    val id: Int?,
    val amount: String?,
    val transactionId: Int?,
    val currencyId: Int?,
    val type: Int?,
    val typeName: String?,
    val depositAt: String?,
    val unlockAt: String?,
    val expiredAt: String?,
    val holdDays: Int?,
    val totalAmountUsd: Double?,
    val currencies: List<WalletHoldCurrency>,
)
