package exchange.remote

/**
 * Every call returns an untyped Any?, so callers must check or cast the result before use.
 */
interface ExchangeRemoteApi {
    suspend fun fetchQuote(
        fromAccountId: Int,
    ): Any?

    suspend fun fetchBalances(): Any?

    suspend fun submitExchange(
        sourceMemberId: String,
        isInternational: Boolean,
        destinationMemberId: String,
        sourceAccountId: Int,
        pickupDateIso: String?,
    ): Any?

    suspend fun fetchPasskeyOptions(): Any?
    suspend fun fetchCommissionRate(
        companyId: Int,
        accountId: Int,
        currencyCode: String,
        isSell: Boolean,
        key: Int?,
    ): Any?
}
