package app.transaction

import currency.Currency

/**
 * Unlike Transaction, totalFee is required and no field has a default, so every argument must be
 * given. Amounts stay strings; metadataRaw is non-null but may be empty.
 */
data class TransactionDetails(
    val transactionId: Int,
    val uuid: String,
    val amount: String,
    val totalFee: String,
    val total: String,
    val transactionType: TransactionType,
    val status: String,
    val currency: Currency,
    val createdAt: String,
    val updatedAt: String,
    val note: String?,
    val paymentMethod: PaymentMethod?,
    val exchangePair: ExchangePair?,
    val endUserId: Int?,
    val merchantId: Int?,
    val currencyId: Int?,
    val referenceId: Int?,
    val chargePercentage: String,
    val chargeFixed: String,
    val feeOtherCurrency: List<TransactionFeeOtherCurrency>?,
    val feeCurrencyCode: String?,
    val fees: List<TransactionFeeItem>?,
    val detailRaw: String?,
    val withdrawal: Withdrawal?,
    val fromAddress: String?,
    val toAddress: String?,
    val txHash: String?,
    val confirmations: Int?,
    val metadataRaw: List<TransactionMetadataEntry>
)
