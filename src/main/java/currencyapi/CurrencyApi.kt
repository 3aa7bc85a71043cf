package currencyapi

/**
 * Every call suspends and returns Any?, so callers must cast the result and handle null.
 */
interface CurrencyApi {

    suspend fun fetchAccount(): Any?

    suspend fun fetchDeposit(currency: String): Any?

    suspend fun fetchTransfer(
        currency: String,
        amount: String,
        type: String,
        address: List<String>?,
    ): Any?

    suspend fun fetchCoin(id: Int?): Any?

    suspend fun fetchHistory(
        page: Int,
        currency: String,
        type: List<String>?,
    ): Any?

    suspend fun fetchOrder(id: Int): Any?

    suspend fun fetchPage(
        skip: Int,
        take: Int,
    ): Any?

    suspend fun fetchStatus(id: Int): Any?

    suspend fun fetchConfig(): Any?
}
