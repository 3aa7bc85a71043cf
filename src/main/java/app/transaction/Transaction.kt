/*
 * Carries one transaction's core record, with amounts and timestamps kept as strings rather than
 * numbers.
 */
package app.transaction

import currency.Currency

/**
 * Only the first ten fields must be given: the optional links default to null, and both charge
 * fields default to the string "0" when omitted.
 */
data class Transaction(
    val transactionId: Int,
    val uuid: String,
    val amount: String,
    val totalFee: String?,
    val total: String,
    val transactionType: TransactionType,
    val status: String,
    val currency: Currency,
    val createdAt: String,
    val updatedAt: String,
    val paymentMethod: PaymentMethod? = null,
    val exchangePair: ExchangePair? = null,
    val note: String? = null,
    val endUser: TransactionEndUser? = null,
    val endUserId: Int? = null,
    val merchantId: Int? = null,
    val chargePercentage: String = "0",
    val chargeFixed: String = "0",
    val confirmations: Int? = null,
    val referenceId: Int? = null

)
