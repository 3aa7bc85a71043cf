package detailformat

import app.transaction.Transaction
import app.transaction.TransactionDetails
import pdf.transaction.TransactionFormat

// What the transaction detail screen shows; the details, once loaded, win over the listed
// transaction, as on the PDF receipt.

/** The signed total with its currency code, as the receipt shows it. */
fun formatAmountDisplay(tx: Transaction, details: TransactionDetails?): String = TransactionFormat.formatAmount(tx, details)

fun formatCurrencyName(tx: Transaction, details: TransactionDetails?): String = (details?.currency ?: tx.currency).name

/** The currency's chain and network, or [notAvailable] when it has neither. */
fun formatNetworkAndName(tx: Transaction, details: TransactionDetails?, notAvailable: String): String {
    val currency = details?.currency ?: tx.currency
    return listOfNotNull(currency.chainTitle?.takeIf { it.isNotBlank() }, currency.network.takeIf { it.isNotBlank() })
        .distinct().joinToString(" · ").ifEmpty { notAvailable }
}

fun transactionAmount(tx: Transaction, details: TransactionDetails?): String = details?.amount ?: tx.amount

fun transactionDecimals(tx: Transaction, details: TransactionDetails?): Int = TransactionFormat.decimalPlaces(tx, details)

/** The metadata entries of the details, in their order. */
fun transactionDetailExtras(details: TransactionDetails?): List<Pair<String, String>> = TransactionFormat.extraFields(details)
