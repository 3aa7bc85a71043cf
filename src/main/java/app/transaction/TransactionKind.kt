package app.transaction

/** The statuses a transaction row tells apart, each by the lowercase key the API sends. */
enum class TransactionKind(val key: String) {
    PENDING("pending"),
    COMPLETED("completed"),
    FAILED("failed"),
    REJECTED("rejected"),
    CANCELLED("cancelled"),
}
