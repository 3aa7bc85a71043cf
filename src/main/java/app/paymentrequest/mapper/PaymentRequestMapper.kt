package app.paymentrequest.mapper

import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestParty
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.RequestDirection
import app.transaction.TransactionMetadataEntry
import currency.Currency

/**
 * Maps a payment request transaction of the transactions API to a PaymentRequest.
 */
object PaymentRequestMapper {
    /** Transaction type of a request the user sent. */
    const val SENT_TYPE_ID = 7

    /** Transaction type of a request sent to the user. */
    const val INBOX_TYPE_ID = 8

    /** The type id decides the direction; any other id keeps [direction]. */
    fun resolveDirection(direction: RequestDirection, typeId: Int): RequestDirection =
        when (typeId) {
            SENT_TYPE_ID -> RequestDirection.SENT
            INBOX_TYPE_ID -> RequestDirection.INBOX
            else -> direction
        }

    /**
     * Case- and whitespace-insensitive; "completed" counts as SUCCESS, "canceled" and "rejected"
     * as CANCELLED and FAILED. Anything else is PENDING.
     */
    fun toStatus(status: String): PaymentRequestStatusFilter =
        when (status.trim().lowercase()) {
            "success", "completed" -> PaymentRequestStatusFilter.SUCCESS
            "cancelled", "canceled" -> PaymentRequestStatusFilter.CANCELLED
            "failed", "rejected" -> PaymentRequestStatusFilter.FAILED
            else -> PaymentRequestStatusFilter.PENDING
        }

    /**
     * The counterparty's email and the payment method come from the metadata entries "email" and
     * "payment_method" when present; a blank counterparty name falls back to the email.
     */
    fun toPaymentRequest(
        direction: RequestDirection,
        id: Int,
        createdAt: String,
        status: String,
        amount: String,
        fee: String,
        total: String,
        currencyCode: String,
        currencyDecimal: Int,
        currencyLogoUrl: String,
        note: String?,
        transactionTypeLabel: String,
        counterpartyName: String?,
        counterpartyPictureUrl: String?,
        metadata: List<TransactionMetadataEntry>,
    ): PaymentRequest {
        val email = metadata.valueOf("email")
        return PaymentRequest(
            id = id.toString(),
            direction = direction,
            status = toStatus(status),
            counterparty = PaymentRequestParty(
                name = counterpartyName?.takeIf(String::isNotBlank) ?: email,
                email = email,
                pictureUrl = counterpartyPictureUrl.orEmpty(),
            ),
            amount = amount,
            currencyCode = currencyCode,
            currencyDecimal = currencyDecimal,
            currencyLogoUrl = currencyLogoUrl,
            fee = fee,
            total = total,
            note = note.orEmpty(),
            createdAt = createdAt,
            uuid = id.toString(),
            transactionTypeLabel = transactionTypeLabel,
            paymentMethodLabel = metadata.valueOf("payment_method"),
            reason = metadata.valueOf("reason"),
        )
    }

    /**
     * The request handed to the detail screen, with the decimals and logo of its currency from
     * [currencies], matched by code; a code that is not listed keeps the request as it is.
     */
    fun fromArgs(args: PaymentRequest, currencies: List<Currency>): PaymentRequest {
        val currency = currencies.firstOrNull { it.code.equals(args.currencyCode, ignoreCase = true) } ?: return args
        return args.copy(currencyDecimal = currency.decimal, currencyLogoUrl = currency.logoUrl.ifBlank { args.currencyLogoUrl })
    }

    private fun List<TransactionMetadataEntry>.valueOf(key: String): String =
        firstOrNull { it.key.equals(key, ignoreCase = true) }?.value.orEmpty()
}
