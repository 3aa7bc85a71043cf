package detailstate

import app.toast.UiState
import app.transaction.Transaction
import app.transaction.TransactionDetails

/** Whether a transaction's details are still loading, shown, or failed to load. */
enum class LoadState { Loading, Success, Failure }

/** The transaction from the list shows at once; its details follow once loaded. */
data class TransactionDetailUiState(
    val transaction: Transaction,
    val details: TransactionDetails?,
    val loadState: LoadState,
) : UiState
