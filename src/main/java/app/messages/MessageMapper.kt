package app.messages

import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestParty
import app.paymentrequest.PaymentRequestsPage
import app.paymentrequest.RequestDirection
import app.paymentrequest.mapper.PaymentRequestMapper
import app.transaction.Transaction
import app.transaction.TransactionsPage

/**
 * Maps the payment request transactions of one transactions page to a page of payment requests.
 */
object MessageMapper {
    /**
     * Entries that are not transactions are skipped; the paging fields are kept as they came.
     */
    fun toMessageList(page: TransactionsPage, direction: RequestDirection): PaymentRequestsPage =
        PaymentRequestsPage(
            items = page.transactions.filterIsInstance<Transaction>().mapTo(ArrayList()) { it.toPaymentRequest(direction) },
            currentPage = page.currentPage,
            lastPage = page.lastPage,
            perPage = page.perPage,
            total = page.total,
            hasNextPage = page.hasNextPage,
        )

    /** The part of an email address before "@", or the text itself when it has none. */
    fun extractDisplayName(recipient: String): String =
        recipient.substringBefore('@').ifBlank { recipient }

    private fun Transaction.toPaymentRequest(direction: RequestDirection): PaymentRequest =
        PaymentRequest(
            id = transactionId.toString(),
            direction = PaymentRequestMapper.resolveDirection(direction, transactionType.type),
            status = PaymentRequestMapper.toStatus(status),
            counterparty = PaymentRequestParty(
                name = endUser?.fullName.orEmpty(),
                email = endUser?.email.orEmpty(),
                pictureUrl = endUser?.pictureUrl.orEmpty(),
            ),
            amount = amount,
            currencyCode = currency.code,
            currencyDecimal = currency.decimal,
            currencyLogoUrl = currency.logoUrl,
            fee = totalFee ?: "0",
            total = total,
            note = note.orEmpty(),
            createdAt = createdAt,
            uuid = uuid,
            transactionTypeLabel = transactionType.label,
            paymentMethodLabel = paymentMethod?.label.orEmpty(),
        )
}
