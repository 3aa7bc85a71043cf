package ledger

import withdrawal.transactions.TransactionsApi

/** The transactions repository that labels the list's filters (statuses, types). */
class TransactionMapper(
    val repository: TransactionsApi
)
