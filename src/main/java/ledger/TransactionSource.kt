package ledger

import app.core.util.UiState
import app.transaction.TransactionsPage
import withdrawal.transactions.TransactionsApi

/** Pages of the transaction list from the transactions repository, with the list's filters. */
class TransactionSource(
    val dataSource: TransactionsApi
) {
    suspend fun getPage(
        page: Int,
        dateFrom: String?,
        dateTo: String?,
        currency: String?,
        status: String?,
        type: String?,
    ): UiState<TransactionsPage> =
        dataSource.fetchTransactions(page, PAGE_SIZE, status, type, currency, dateFrom, dateTo)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
