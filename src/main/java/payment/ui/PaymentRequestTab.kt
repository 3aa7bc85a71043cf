package payment.ui

/**
 * Tabs of the payment request list: requests the user sent and requests sent to the user.
 */
enum class PaymentRequestTab {
    SENT,
    INBOX,
}
