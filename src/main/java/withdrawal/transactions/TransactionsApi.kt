package withdrawal.transactions

import app.core.util.UiState
import app.transaction.TransactionDetails
import app.transaction.TransactionMetadata
import app.transaction.TransactionsPage

/**
 * The transactions repository: one transaction by id, the labels and icons of the filters, and
 * pages of the list.
 */
interface TransactionsApi {

    suspend fun fetchPage(cursor: Int): UiState<TransactionDetails>

    suspend fun listAll(): UiState<TransactionMetadata>

    /**
     * dateTo has no default, so callers must pass it, even as null. view defaults to true.
     */
    suspend fun fetchTransactions(
        page: Int,
        pageSize: Int,
        status: String? = null,
        type: String? = null,
        currency: String? = null,
        dateFrom: String? = null,
        dateTo: String?,
        view: Boolean? = true,
    ): UiState<TransactionsPage>
}
