package app.paymentrequest

/**
 * SENT: requested by the user; INBOX: requested from the user.
 */
enum class RequestDirection {
    SENT,
    INBOX,
}
