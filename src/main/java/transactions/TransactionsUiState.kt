package transactions

import app.toast.UiState
import app.transaction.Transaction
import app.transaction.TransactionMetadata
import java.time.LocalDate

/** Whether the first page of the transaction list is loading, shown, or failed to load. */
enum class LoadState { LOADING, SUCCESS, FAILURE }

/** The date filter of the transaction list; DATE_RANGE uses the picked from and to dates. */
enum class TransactionsDateFilter { ALL, TODAY, YESTERDAY, DATE_RANGE }

/**
 * The transaction list with its paging and filters. failedPage and failedAtMillis tell which next
 * page failed to load, and when.
 */
data class TransactionsUiState(
    val loadState: LoadState = LoadState.LOADING,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val items: List<Transaction> = emptyList(),
    val page: Int = 1,
    val hasNextPage: Boolean = false,
    val lastPage: Int = 1,
    val failedPage: Int? = null,
    val failedAtMillis: Long = 0L,
    val metadata: TransactionMetadata? = null,
    val dateFilter: TransactionsDateFilter = TransactionsDateFilter.ALL,
    val fromDate: LocalDate? = null,
    val toDate: LocalDate? = null,
    val searchQuery: String? = null,
    val pairId: String? = null,
    val statusLabel: String = "All Status",
    val typeLabel: String = "All Type",
) : UiState
