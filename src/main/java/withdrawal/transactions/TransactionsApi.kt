package withdrawal.transactions

interface TransactionsApi {

    suspend fun fetchPage(cursor: Int): AppResult<Page<Transaction>>

    suspend fun listAll(): AppResult<ConfigService>

    /**
     * dateTo has no default, so callers must pass it, even as null. view defaults to true.
     */
    suspend fun fetchTransactions(
        page: Int,
        pageSize: Int,
        depositId: String? = null,
        walletId: String? = null,
        symbol: String? = null,
        dateFrom: String? = null,
        dateTo: String?,
        view: Boolean? = true,
    ): AppResult<Record.TransactionList>
}
