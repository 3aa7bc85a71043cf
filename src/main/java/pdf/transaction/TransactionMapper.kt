/*
 * Builds a Transaction from a TransactionDetails by copying the same-named fields one to one, so
 * details can be passed where the base type is expected. Details fields not passed here, such as
 * fees and metadataRaw, do not reach the result.
 */
package pdf.transaction

import app.transaction.Transaction
import app.transaction.TransactionDetails

object TransactionMapper {
  fun toTransaction(details: TransactionDetails): Transaction {
    return Transaction(
      transactionId = details.transactionId,
      uuid = details.uuid,
      amount = details.amount,
      totalFee = details.totalFee,
      total = details.total,
      transactionType = details.transactionType,
      status = details.status,
      currency = details.currency,
      createdAt = details.createdAt,
      updatedAt = details.updatedAt,
      paymentMethod = details.paymentMethod,
      exchangePair = details.exchangePair,
      note = details.note,
      endUserId = details.endUserId,
      merchantId = details.merchantId,
      chargePercentage = details.chargePercentage,
      chargeFixed = details.chargeFixed,
      confirmations = details.confirmations,
      referenceId = details.referenceId,
    )
  }
}
