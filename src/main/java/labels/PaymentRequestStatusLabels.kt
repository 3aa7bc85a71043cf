package labels

import app.paymentrequest.PaymentRequestStatusFilter

/** The status names the transactions API filters payment requests by. */
object PaymentRequestStatusLabels {
    fun toLabel(filter: PaymentRequestStatusFilter): String =
        when (filter) {
            PaymentRequestStatusFilter.PENDING -> "PENDING"
            PaymentRequestStatusFilter.SUCCESS -> "SUCCESS"
            PaymentRequestStatusFilter.CANCELLED -> "CANCELED"
            PaymentRequestStatusFilter.FAILED -> "FAILED"
        }
}
