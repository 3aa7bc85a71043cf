package app.paymentrequest

/**
 * Status of a payment request; PENDING is the only one that can still be accepted or cancelled.
 */
enum class PaymentRequestStatusFilter {
    PENDING,
    SUCCESS,
    CANCELLED,
    FAILED,
}
