package app.state

/**
 * Outcome of a created fiat withdrawal; every field may be absent from the server's answer.
 */
data class FiatWithdrawalCreateResult(
    val transactionId: Int?,
    val amount: String? = null,
    val status: String? = null,
)
