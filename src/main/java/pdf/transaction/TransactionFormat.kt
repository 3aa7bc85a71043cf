/*
 * Picks display values for a transaction, taking each field from the optional TransactionDetails
 * when present and from the base Transaction otherwise. decimalPlaces and currencyCode settle the
 * currency first, and formatAmount and formatAttributes build on them, so a details currency
 * overrides both the code and the precision together. The object holds no state.
 */
package pdf.transaction

import app.core.util.ValueFormat
import app.transaction.Transaction
import app.transaction.TransactionDetails

internal object TransactionFormat {
  fun decimalPlaces(
    transaction: Transaction,
    details: TransactionDetails?,
  ): Int {
    // Falls back to the transaction's currency only when details or its currency is null.
    return details?.currency?.decimal ?: transaction.currency.decimal
  }

  fun currencyCode(
    transaction: Transaction,
    details: TransactionDetails?,
  ): String {
    return details?.currency?.code ?: transaction.currency.code
  }

  fun extraFields(details: TransactionDetails?): List<Pair<String, String>> {
    // Each metadata entry becomes a label/value pair in iteration order; null details or metadata
    // give an empty list.
    return details?.metadataRaw
      ?.map { it.key to it.value }
      .orEmpty()
  }

  fun formatAmount(
    transaction: Transaction,
    details: TransactionDetails?,
  ): String {
    val total = details?.total ?: transaction.total
    val amount = ValueFormat.formatSignedDecimal(decimalPlaces(transaction, details), total)
    return "$amount ${currencyCode(transaction, details)}"
  }

  fun formatAttributes(
    transaction: Transaction,
    details: TransactionDetails?,
    emptyPlaceholder: String,
  ): String {
    val feeRecords =
      details?.fees
        ?.mapNotNull { fee ->
          val rawAmount = fee.amount.trim()
          // Blank fee amounts are dropped instead of being rendered.
          if (rawAmount.isEmpty()) {
            return@mapNotNull null
          }

          val unit = fee.currencyCode?.trim().orEmpty()
          // A fee whose unit matches the display currency, ignoring case, uses that currency's
          // precision; any other unit, including an empty one, gets 8 places. For example, with
          // USD at 2 places, a "usd" fee gets 2 places and a fee in another unit gets 8.
          val decimalPlaces =
            if (unit.equals(
                currencyCode(transaction, details),
                ignoreCase = true,
              )
            ) {
              decimalPlaces(transaction, details)
            } else {
              8
            }

          if (unit.isNotEmpty()) {
            ValueFormat.formatWithUnit(decimalPlaces, 16, rawAmount, unit, false)
          } else {
            ValueFormat.formatDecimal(decimalPlaces, rawAmount, true)
          }
        }
        .orEmpty()

    if (feeRecords.isNotEmpty()) {
      // Fees are joined with a comma and a newline, so each fee sits on its own line in the cell.
      return feeRecords.joinToString(separator = ",\n")
    }

    val fallbackFee = transaction.totalFee?.trim().orEmpty()
    // totalFee is used only when details is null; details with no usable fees yield the
    // placeholder.
    return when {
      details == null && fallbackFee.isNotEmpty() ->
        ValueFormat.formatWithUnit(
          decimalPlaces(transaction, null),
          16,
          fallbackFee,
          currencyCode(transaction, null),
          false,
        )

      else -> emptyPlaceholder
    }
  }
}
